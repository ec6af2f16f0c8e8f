/*
 * Stores Serializable objects as files in one directory under the app cache, one file per key,
 * named by the hex MD5 of the key. put serializes into memory and then writes the whole byte
 * array, get reads the file back and deserializes it, and remove deletes it. All three build the
 * same path from cachePath and hashKey, so an entry written by put is found by get and remove.
 * Failures inside put and get are printed and turned into false or null rather than thrown.
 */
package app.cache;

import app.api.StringHelper;

import com.privevia.assemble.security.HashUtil;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SerialCache  {
	/**
	 * Directory holding the entry files, set by the constructor and joined with hashKey's result
	 * for every lookup.
	 */
	public String cachePath;

	/**
	 * AppConstants.context must already be set, since its cache directory is read here. The path
	 * is logged and passed to makeDirs before it is stored.
	 */
	public SerialCache(SerialCacheConfig serialCacheConfig) {
		String path = StringHelper.appendPairBuilder(new StringBuilder().append(AppConstants.context.getCacheDir().getPath()),
				File.pathSeparator, "SERIAL_CACHE");
		Logger.info("cachePath:"+path);
		ToastUtil.makeDirs(path);
		cachePath = path;
	}

	/**
	 * Returns null when no file exists for the key or when reading or deserializing fails, because
	 * every exception is caught and data stays null. The cast is unchecked, so a stored object of
	 * another type only fails with ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		Object data = null;
		String fileName = hashKey(key);
		File serialFile = new File(StringHelper.appendPairBuilder(StringHelper.newBuilder(cachePath),
				File.separator, fileName));
		if (!serialFile.exists()) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(serialFile);
			int available = fis.available();
			byte[] buffer = new byte[available];
			fis.read(buffer);
			fis.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = new ObjectInputStream(bais);
			data = ois.readObject();
			ois.close();
			bais.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (data == null)
			return null;
		return (T) data;
	}

	/**
	 * Always reports true, whether or not a file existed or was deleted.
	 */
	public boolean remove(String key) {
		String fileName = hashKey(key);
		File serialFile = new File(StringHelper.appendPairBuilder(StringHelper.newBuilder(cachePath),
				File.separator, fileName));
		if (serialFile.exists()) {
			serialFile.delete();
		}
		return true;
	}

	/**
	 * Serializes into memory before opening the file for writing, so a serialization failure
	 * returns false without overwriting an existing entry. A file created just for this call stays
	 * empty in that case, and get then returns null for it. The directory is recreated if it
	 * disappeared after construction. Returns true only after the bytes are written and the stream
	 * is closed.
	 */
	public boolean put(String key, Serializable data) {
		String fileName = hashKey(key);
		File f = new File(cachePath);
		if (!f.exists()) {
			f.mkdirs();
		}
		File serialFile = new File(StringHelper.appendPairBuilder(StringHelper.newBuilder(cachePath),
				File.separator, fileName));
		boolean succ = false;
		if (!serialFile.exists()) {
			try {
				serialFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return succ;
			}
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = null;
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(data);
			oos.flush();
			buffer = baos.toByteArray();
			oos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (buffer == null) {
			return succ;
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(serialFile);
			fos.write(buffer);
			fos.close();
			succ = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return succ;
	}

	// File name for a key: hex MD5 of the key's ASCII bytes
	public final String hashKey(String key) {

		String type = HashUtil.HashType.MD5.toString();

		Logger.info("getHashCode = " + key + " type = " + type);

		// Characters outside ASCII are replaced during encoding, so keys that differ only in such
		// characters map to the same file.
		byte[] bytes = key.getBytes(Charset.forName("ASCII"));
		MessageDigest digester = null;
		try {
			digester = MessageDigest.getInstance(type.toString());
			digester.update(bytes);
			bytes = digester.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			bytes = null;
		}

		// Each digest byte becomes two lowercase hex digits, high nibble first, and the masks keep
		// negative bytes in range. Example: byte 0xA3 gives (0xA3 & 0xf0) >> 4 = 10, written 'a',
		// then 0x03, written '3', so "a3". A 16-byte MD5 digest yields a 32-character name.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
			sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
		}

		String result = sb.toString();

		Logger.info("result = " + result);
		return result;
	}

	/**
	 * The shared instance is created with a null config when this nested class is first
	 * initialized.
	 */
	public static class SerialCacheHolder {
		public static final SerialCache instance = new SerialCache(null);
	}
}
