// Replacement in stubs/ of JChineseConvertor, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/** Simplified to traditional Chinese, done by opencc4j. */
public class JChineseConvertor {
    private static final JChineseConvertor INSTANCE = new JChineseConvertor();

    public static JChineseConvertor getInstance() throws IOException {
        return INSTANCE;
    }

    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
