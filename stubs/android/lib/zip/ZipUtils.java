// Stand-in for a zip utility library's zipFiles (called under the obfuscated name d.e.a.a_2.d): packs files into one zip over java.util.zip.
package lib.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Writes each file (null entries are skipped) as a top-level entry of zipFile. */
    public static boolean zipFiles(Collection<File> files, File zipFile, String comment) throws IOException {
        if (files == null || zipFile == null) {
            return false;
        }
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                // Each file becomes one flat entry under its own name. The library's zipFiles also
                // walks directories and adds their contents under the folder's path, which this
                // loop does not.
                zos.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
            if (comment != null) {
                zos.setComment(comment);
            }
            return true;
        } finally {
            zos.close();
        }
    }
}
