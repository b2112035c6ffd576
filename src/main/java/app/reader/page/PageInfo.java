package app.reader.page;

import com.calsator.novel.model.bean.BaseBean;
import com.calsator.novel.ui.widget.page.TxtParagraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a chapter: its title and text lines, and the ad state the page carries.
 */
public class PageInfo extends BaseBean {
    // 0-based index in its chapter's page list
    public int position;
    public String title;
    // title lines first, then text lines
    public List<String> lines = new ArrayList<>();
    public int titleLines;
    // line text -> the paragraph it belongs to
    public Map<String, TxtParagraph> paragraphs = new LinkedHashMap<>();
    // -1 = unknown
    public long chapterId = -1;
    // "cover" | "single_ad" | "ad" | "text"
    public String type = "text";
    public boolean hasAd;
    public boolean isAdPage;
    public boolean adAttached;
    public boolean isDynamic;
    public boolean isTailAdClose;
    public boolean isTailAdCloseManually;
    public Map<Integer, Boolean> isMiddleAdCloseMap = new HashMap<>();
    public Map<Integer, Boolean> isMiddleAdManuallyCloseMap = new HashMap<>();

    public PageInfo() {
    }
}
