/*
 * Logging wrapper over android.util.Log. Each level method first pretty-prints messages that begin
 * with "{" or "[", then subPrint splits the text into chunks of at most MAX_LEN characters and
 * hands each chunk to the matching Log call. Only i() is limited to debug builds; the other levels
 * always log.
 */
package com.jalsavel.android.utils;

import android.util.Log;

import com.jalsavel.android.BuildConfig;

import java.util.regex.Pattern;

public class EZLogger {

    /**
     * Upper bound on characters passed to a single Log call.
     */
    private static final int MAX_LEN = 2000;

    /**
     * VERBOSE
     */
    public static void v(final String tag, String msg) {
        msg = isJsonString(msg) ? formatJson(msg) : msg;
        subPrint(msg, MAX_LEN, new Callback() {
            @Override
            public void call(String subString) {
                Log.v(tag, subString);
            }
        });
    }

    /**
     * DEBUG
     */
    public static void d(final String tag, String msg) {
        msg = isJsonString(msg) ? formatJson(msg) : msg;
        subPrint(msg, MAX_LEN, new Callback() {
            @Override
            public void call(String subString) {
                Log.d(tag, subString);
            }
        });
    }

    /**
     * INFO
     */
    public static void i(final String tag, String msg) {
        msg = isJsonString(msg) ? formatJson(msg) : msg;
        // Info is the only level gated on BuildConfig.DEBUG.
        if (BuildConfig.DEBUG) {
            subPrint(msg, MAX_LEN, new Callback() {
                @Override
                public void call(String subString) {
                    Log.i(tag, subString);
                }
            });
        }
    }

    /**
     * WARN
     */
    public static void w(final String tag, String msg) {
        msg = isJsonString(msg) ? formatJson(msg) : msg;
        subPrint(msg, MAX_LEN, new Callback() {
            @Override
            public void call(String subString) {
                Log.w(tag, subString);
            }
        });
    }

    /**
     * ERROR
     */
    public static void e(final String tag, String msg) {
        msg = isJsonString(msg) ? formatJson(msg) : msg;
        subPrint(msg, MAX_LEN, new Callback() {
            @Override
            public void call(String subString) {
                Log.e(tag, subString);
            }
        });
    }

    private interface Callback {
        void call(String subString);
    }

    /**
     * A null message is printed as "null", and an empty one produces no call. A 4500-character
     * message without commas yields chunks 0–2000, 2000–4000 and 4000–4500.
     */
    private static void subPrint(String msg, int maxLen, Callback callback) {
        if (msg == null) msg = "null";
        int strLength = msg.length();
        int start = 0;
        int end;
        while (start < strLength) {
            end = start + maxLen;
            end = Math.min(strLength, end);
            String subStr = msg.substring(start, end);
            if (end < strLength) {
                // 在最后一个逗号处截断，没有逗号时整段输出
                while (subStr.contains(",") && !subStr.endsWith(",")) {
                    subStr = subStr.substring(0, subStr.length() - 1);
                    end--;
                }
            }
            callback.call(subStr);
            start = end;
        }
    }

    /**
     * 判断字符串是否是json格式
     */
    private static boolean isJsonString(String msg) {
        // Only the first character is checked; [\s\S]* accepts any rest, including newlines, so
        // the text is not validated as JSON.
        return null != msg && (Pattern.matches("^\\{[\\s\\S]*$", msg) || Pattern.matches("^\\[[\\s\\S]*$", msg));
    }

    /**
     * 格式化json字符串
     */
    public static String formatJson(String msg) {
        // Worked example: {"a":1,"b":[2]} splits into the lines {, "a":1, "b":, [, 2, ], }.
        // Opening lines add four spaces of indent after printing, and closing lines remove four
        // before printing, so "2" is indented eight spaces. The ":{" and ":[" replacements still
        // match after the earlier "{\n" insertion, which moves the bracket below its key.
        msg = msg.replace("{", "{\n");
        msg = msg.replace("}", "\n}");
        msg = msg.replace("[", "[\n");
        msg = msg.replace("]", "\n]");
        msg = msg.replace(",", ",\n");
        msg = msg.replace(":{", ":\n{");
        msg = msg.replace(":[", ":\n[");
        String split[] = msg.split("\n");
        StringBuilder sb = new StringBuilder();
        String tag = "";
        for (String line : split) {
            // 计算缩进
            if (line.contains("{") || line.contains("[")) {
                sb.append(tag).append(line);
                tag += "    ";
            } else if (line.contains("}") || line.contains("]")) {
                // The guard keeps the indent from going negative when closing brackets outnumber
                // opening ones.
                if (tag.length() >= 4) tag = tag.substring(0, tag.length() - 4);
                sb.append(tag).append(line);
            } else {
                sb.append(tag).append(line);
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
