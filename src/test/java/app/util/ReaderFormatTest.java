package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's bookmark progress text and chapter unique ids rest on these two rules. */
@RunWith(RobolectricTestRunner.class)
public class ReaderFormatTest {

    @Test
    public void bookmarkProgressTruncatesToTwoDecimals() {
        assertEquals("2.99", NumberFormatUtils.formatDecimal(2.999));
        assertEquals("0.00", NumberFormatUtils.formatDecimal(0));
        assertNull(NumberFormatUtils.formatDecimal(Double.NaN));
    }

    @Test
    public void chapterUniqueIdIsMiddleOfMd5() {
        String md5 = Md5Utils.md5("chapter-1");
        assertEquals(32, md5.length());
        assertEquals(md5.substring(8, 24), Md5Utils.md5Half("chapter-1"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
    }
}
