/*
 * Checks that tagUrlReplace adds the domain in front of relative urls in the selected attributes
 * and leaves absolute http and https urls alone. The result is parsed again with Jsoup, so the
 * test compares attribute values rather than exact markup.
 */
package cn.teltatix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

class JsoupUtilTest {
    @Test
    void relativeUrlsGetTheDomain() {
        // Four cases: a relative and an absolute img src, and a relative and an absolute a href.
        String html = "<img src=\"/a.png\"><img src=\"http://cdn.test/b.png\"><a href=\"/page\">p</a><a href=\"https://x.test/\">x</a>";
        Element body = Jsoup.parseBodyFragment(
                JsoupUtil.tagUrlReplace(new String[]{"img[src]", "a[href]"}, "http://example.test", html)).body();
        assertEquals("http://example.test/a.png", body.select("img").get(0).attr("src"));
        assertEquals("http://cdn.test/b.png", body.select("img").get(1).attr("src"));
        assertEquals("http://example.test/page", body.select("a").get(0).attr("href"));
        assertEquals("https://x.test/", body.select("a").get(1).attr("href"));
    }
}
