/*
 * Checks Cookie.toString, the text a cookie adds to a request: name=value; with the value trimmed,
 * name; alone for a blank or null value.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CookieTest {

    private static Cookie cookie(String name, String value) {
        Cookie c = new Cookie();
        c.name = name;
        c.value = value;
        return c;
    }

    @Test
    public void givesTheCookieAsItGoesIntoARequest() {
        Cookie c = cookie("sid", " abc ");
        assertEquals("sid=abc;", c.toString());
        // A second call gives the same text, and an empty or null name gives nothing.
        assertEquals("sid=abc;", c.toString());
        assertEquals("sid;", cookie("sid", "  ").toString());
        assertEquals("sid;", cookie("sid", null).toString());
        assertEquals("", cookie("", "abc").toString());
        assertEquals("", cookie(null, "abc").toString());
    }
}
