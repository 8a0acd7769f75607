/*
 * Turns root-relative URLs in chosen tag attributes of an HTML fragment into absolute ones by
 * prefixing a domain.
 */
package cn.teltatix.common.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 类JsoupUtil描述 Jsoup工具类
 *
 */
public class JsoupUtil {
    /**
     * Each tag must be a selector with a bracketed attribute, such as "img[src]", from which "src"
     * is cut. Without brackets, substring throws StringIndexOutOfBoundsException.
     */
    public static String tagUrlReplace(String[] tags, String domain, String content) {
        Element html = Jsoup.parseBodyFragment(content).body();
        for (String tag : tags) {
            Elements elements = html.select(tag);
            for (Element element : elements) {
                int end = tag.indexOf("]");
                int start = tag.indexOf("[") + 1;
                String key = tag.substring(start, end);
                String imgUrl = element.attr(key);
                // With domain "D", "/a.png" becomes "D/a.png"; values not starting with "/" stay
                // untouched.
                if (imgUrl.trim().startsWith("/")) {
                    imgUrl = domain + imgUrl;
                    element.attr(key, imgUrl);
                }
            }
        }
        // Returns the body element's HTML including its own body tags.
        return html.getElementsByTag("body").toString();
    }
}
