/*
 * Static helpers that each run a short, fixed sequence of steps on the objects they are given. The
 * steps build text with StringBuilder or StringBuffer, fill maps, lists and entities, set up
 * Android intents, views and wheel pickers, and forward calls to fastjson, POI and BouncyCastle
 * objects. The methods share no state and do not call one another. Each applies its steps in
 * argument order directly to the caller's receivers and returns a new container, the receiver's
 * text, or nothing.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.asm.MethodWriter;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;
import com.privevia.biz_base.ui.WplugActivity;
import com.privevia.user.share.SharePosterActivity;
import lib.picker.view.WheelView;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

import app.net.http.HttpRequest;
import app.ui.dialog.TextLoadingDialog;
import app.util.AppUtils;

import lib.picker.adapter.NumericWheelAdapter;


import java.io.PrintStream;
import java.util.List;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.util.HexDump;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class StringHelper {

    /**
     * Returns a new buffer already holding a then b, so the caller can keep appending;
     * StringBuffer.append writes a null argument as the text "null".
     */
    public static StringBuffer newStringBufferPair(String a, String b) {
        StringBuffer buf = new StringBuffer();
        buf.append(a);
        buf.append(b);
        return buf;
    }

    public static StringBuffer newStringBufferTriple(String a, String b, String c) {
        StringBuffer buf = new StringBuffer();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        return buf;
    }

    /**
     * Emits one method-call instruction through the fastjson ASM writer, then returns an empty
     * StringBuilder that has nothing to do with the emitted instruction.
     */
    public static StringBuilder emitMethodInsn(MethodWriter mw, int opcode, String owner, String name, String desc) {
        mw.visitMethodInsn(opcode, owner, name, desc);
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String a) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        return buf;
    }

    /**
     * Writes b in decimal between the two strings; e.g. ("x=", 5, ";") holds "x=5;".
     */
    public static StringBuilder builderWithInt(String a, int b, String c) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        return buf;
    }

    /**
     * E.g. ("[", 1, ",", 2, "]") gives a builder holding "[1,2]".
     */
    public static StringBuilder builderWithTwoInts(String a, int b, String c, int d, String e) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        buf.append(d);
        buf.append(e);
        return buf;
    }

    public static StringBuilder builderOfPair(String a, String b) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        buf.append(b);
        return buf;
    }

    public static StringBuilder builderOfTriple(String a, String b, String c) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        return buf;
    }

    /**
     * Gives a's length times b plus c; e.g. ("abc", 4, 2) gives 3*4+2 = 14. A null a throws
     * NullPointerException, and a large product wraps around in int arithmetic.
     */
    public static int scaledLength(String a, int b, int c) {
        return a.length() * b + c;
    }

    public static StringBuilder builderOfFive(String a, String b, String c, String d, String e) {
        StringBuilder buf = new StringBuilder();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        buf.append(d);
        buf.append(e);
        return buf;
    }

    /**
     * Registers two provider properties in order, so if key2 equals key1 the second value replaces
     * the first; the returned StringBuilder is new and empty.
     */
    public static StringBuilder registerProviderPair(BouncyCastleProvider provider, String key1, String val1, String key2, String val2) {
        provider.put(key1, val1);
        provider.put(key2, val2);
        return new StringBuilder();
    }

    /**
     * initCause returns the same NoClassDefFoundError, now carrying the lookup failure as its
     * cause, typed as Throwable for the caller to throw.
     */
    public static Throwable toNoClassDefError(ClassNotFoundException e) {
        return new NoClassDefFoundError().initCause(e);
    }

    /**
     * Returns a raw ArrayList holding the five strings in argument order, with duplicates and
     * nulls kept.
     */
    public static java.util.ArrayList listOfFive(String a, String b, String c, String d, String e) {
        java.util.ArrayList list = new java.util.ArrayList();
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
        list.add(e);
        return list;
    }

    /**
     * Maps a to b, then c to d; if c equals a, the second put overwrites the first and the map
     * holds the single entry c to d.
     */
    public static java.util.HashMap mapOfPairs(String a, String b, String c, String d) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(a, b);
        map.put(c, d);
        return map;
    }

    public static void setWheelAdapter(int start, int end, WheelView wheel) {
        wheel.setAdapter(new NumericWheelAdapter(start, end));
    }

    /**
     * Appends HexDump's short-hex rendering of offset, then the prefix char and the suffix, in
     * that order.
     */
    public static void appendHexChar(int offset, StringBuffer out, char prefix, String suffix) {
        out.append(HexDump.shortToHex(offset));
        out.append(prefix);
        out.append(suffix);
    }

    public static void appendHexTwoStrings(int offset, StringBuffer out, String prefix, String sep) {
        out.append(HexDump.shortToHex(offset));
        out.append(prefix);
        out.append(sep);
    }

    /**
     * val1 is the first argument and pairs with key1; in every later pair the value comes before
     * its key. Values are autoboxed to Integer, and a repeated key keeps the last value put.
     */
    public static void putFourEntries(int val1, java.util.HashMap map, String key1, int val2, String key2, int val3, String key3, int val4, String key4) {
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }

    public static void startActivityOf(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Resolves resId through the view's own Context, so the label uses that context's resources
     * and locale.
     */
    public static void setLabelFromResource(View view, int resId, WheelView wheel) {
        wheel.setLabel(view.getContext().getString(resId));
    }

    /**
     * Looks up both views in the activity's layout and sets each handler as its click listener; an
     * id with no view gives null from findViewById and a NullPointerException here.
     */
    public static void bindClickListeners(WplugActivity activity, int id1, WplugActivity handler1, int id2, WplugActivity handler2) {
        activity.findViewById(id1).setOnClickListener(handler1);
        activity.findViewById(id2).setOnClickListener(handler2);
    }

    /**
     * Adds two request parameters; the int value comes before its key and is sent as its decimal
     * text.
     */
    public static void putTwoFields(HttpRequest receiver, String key, String val, int intVal, String intKey) {
        receiver.addParam(key, val);
        receiver.addParam(intKey, String.valueOf(intVal));
    }

    /**
     * PosterAppInfo is an inner class of SharePosterActivity, so each item is created bound to the
     * given activity before it is added to list.
     */
    public static void addPosterApp(SharePosterActivity activity, String type, int content, int subType, List list) {
        list.add(activity.new PosterAppInfo(type, content, subType));
    }

    /**
     * Prints msg and the decimal offset with no separator, followed by a line break.
     */
    public static void printWithIndex(String msg, int offset, PrintStream out) {
        out.println(msg + offset);
    }

    /**
     * Reads the lexer's char at the summed index; e.g. (10, 2, 1) reads index 13.
     */
    public static char charAtOffset(int localvar, int localvar2, int offset, JSONLexerBase lexer) {
        return lexer.charAt(localvar + localvar2 + offset);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse. The background is
     * parsed and set first, so a bad bgColor throws before either view changes.
     */
    public static void applyColors(String bgColor, View textView, String textColor, TextView view) {
        textView.setBackgroundColor(Color.parseColor(bgColor));
        view.setTextColor(Color.parseColor(textColor));
    }

    public static char charAtScannerOffset(int localvar, int localvar2, int offset, JSONScanner scanner) {
        return scanner.charAt(localvar + localvar2 + offset);
    }

    public static void appendIntStrings(StringBuffer receiver, int localvar, String a, String b) {
        receiver.append(localvar);
        receiver.append(a);
        receiver.append(b);
    }

    /**
     * The new entity has only its contact name set.
     */
    public static ContactEntity newContactEntity(String a) {
        ContactEntity entity = new ContactEntity();
        entity.setContact_name(a);
        return entity;
    }

    public static void appendIntStringsBuilder(StringBuilder receiver, int localvar, String a, String b) {
        receiver.append(localvar);
        receiver.append(a);
        receiver.append(b);
    }

    /**
     * Converts the logged-in user's id to text with String.valueOf.
     */
    public static String currentUserId() {
        return String.valueOf(AppUtils.getLoginUser().getId());
    }

    public static void appendIntStringsThree(StringBuilder receiver, int localvar, String a, String b, String c) {
        receiver.append(localvar);
        receiver.append(a);
        receiver.append(b);
        receiver.append(c);
    }

    /**
     * Integer.toHexString writes lowercase, unsigned hex, e.g. 255 gives "ff" and -1 gives
     * "ffffffff". The returned text includes everything already in the buffer.
     */
    public static String appendHexInt(int localvar, StringBuffer receiver) {
        receiver.append(Integer.toHexString(localvar));
        return receiver.toString();
    }

    /**
     * Sets the builder's text as the phone, plus the contacted flag and task id, on entity; the
     * list then receives target, which is a separate parameter from entity.
     */
    public static void fillContactEntity(StringBuilder builder, ContactEntity entity, boolean report, long taskId, java.util.ArrayList records, ContactEntity target) {
        entity.setContact_phone(builder.toString());
        entity.setIs_contacted(report);
        entity.setTask_id(taskId);
        records.add(target);
    }

    /**
     * Class.getName gives the binary name, e.g. "java.lang.String", or "a.b.Outer$Inner" for a
     * nested class.
     */
    public static String appendClassName(Class cls, StringBuilder out) {
        out.append(cls.getName());
        return out.toString();
    }

    public static void appendCharBetween(StringBuilder receiver, String a, char c, String b) {
        receiver.append(a);
        receiver.append(c);
        receiver.append(b);
    }

    /**
     * E.g. ("n", 7) gives "n7".
     */
    public static String concatWithInt(String a, int b) {
        return a + b;
    }

    public static void appendThreeStrings(StringBuilder receiver, String a, String b, String c) {
        receiver.append(a);
        receiver.append(b);
        receiver.append(c);
    }

    public static String concatIntBetween(String a, int b, String c) {
        return a + b + c;
    }

    public static void appendFourStrings(StringBuilder receiver, String a, String b, String c, String d) {
        receiver.append(a);
        receiver.append(b);
        receiver.append(c);
        receiver.append(d);
    }

    /**
     * E.g. ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatTwoInts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    public static void addFourToList(java.util.ArrayList list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /**
     * String concatenation inserts the fragment's toString() text, or "null" when b is null.
     */
    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    /**
     * Sets the first four extended-format fields: font index, number-format index, cell options
     * and alignment options, each passed as a raw short.
     */
    public static void setFormatRecordA(ExtendedFormatRecord record, short a, short b, short c, short d) {
        record.setFontIndex(a);
        record.setFormatIndex(b);
        record.setCellOptions(c);
        record.setAlignmentOptions(d);
    }

    /**
     * Linear map: subtract localvar2, scale by localvar3, then add offset; e.g. (5, 2, 3, 1) gives
     * (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float localvar, float localvar2, float localvar3, float offset) {
        return (localvar - localvar2) * localvar3 + offset;
    }

    /**
     * Sets the other four extended-format fields: indention, border, palette and additional
     * palette options.
     */
    public static void setFormatRecordB(ExtendedFormatRecord record, short a, short b, short c, short d) {
        record.setIndentionOptions(a);
        record.setBorderOptions(b);
        record.setPaletteOptions(c);
        record.setAdtlPaletteOptions(d);
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    /**
     * Builds an explicit Intent for cls with one string extra; the caller decides when to start
     * it.
     */
    public static Intent newIntentWithExtra(Context context, Class cls, String key, String val) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, val);
        return intent;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static Intent newSearchIntent(SearchCompanyDetailActivity activity, Class cls, String key, String val) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, val);
        return intent;
    }

    /**
     * Joins three strings through a temporary StringBuffer and returns only the joined text.
     */
    public static String concatTripleBuffer(String a, String b, String c) {
        StringBuffer buf = new StringBuffer();
        buf.append(a);
        buf.append(b);
        buf.append(c);
        return buf.toString();
    }

    /**
     * The dialog is shown before the Api is created, so it is already visible when the caller uses
     * the returned Api.
     */
    public static Api showDialogAndCreateApi(TextLoadingDialog dialog) {
        dialog.show();
        return new Api();
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the buffer's full text, including anything the caller appended earlier.
     */
    public static String appendPairReturn(StringBuffer receiver, String a, String b) {
        receiver.append(a);
        receiver.append(b);
        return receiver.toString();
    }

    public static String appendIntReturn(StringBuilder receiver, int a, String b) {
        receiver.append(a);
        receiver.append(b);
        return receiver.toString();
    }

    /**
     * b and c are appended as characters, not numeric codes; e.g. ("x", 'y', 'z') appends "xyz".
     */
    public static String appendCharsReturn(StringBuilder receiver, String a, char b, char c) {
        receiver.append(a);
        receiver.append(b);
        receiver.append(c);
        return receiver.toString();
    }

    public static String appendPairBuilder(StringBuilder receiver, String a, String b) {
        receiver.append(a);
        receiver.append(b);
        return receiver.toString();
    }

    public static String appendTripleBuilder(StringBuilder receiver, String a, String b, String c) {
        receiver.append(a);
        receiver.append(b);
        receiver.append(c);
        return receiver.toString();
    }

    /**
     * Appends the runtime class name of the value, such as a concrete eval subclass, then the
     * suffix.
     */
    public static String appendEvalClassName(ValueEval val, StringBuilder receiver, String suffix) {
        receiver.append(val.getClass().getName());
        receiver.append(suffix);
        return receiver.toString();
    }

    /**
     * Fills task id, phone and name on entity, adds target to records, and returns localvar +
     * offset; e.g. 4 and 1 give 5.
     */
    public static int fillDialRecord(long taskId, DialRecordEntity entity, String phone, String name, java.util.ArrayList records, DialRecordEntity target, int localvar, int offset) {
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        records.add(target);
        return localvar + offset;
    }

    public static StringBuffer newStringBufferOf(String a) {
        StringBuffer buf = new StringBuffer();
        buf.append(a);
        return buf;
    }

}
