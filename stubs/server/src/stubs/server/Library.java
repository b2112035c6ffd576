// The project's stand-in backend replacement: its book library, read from the plain data files
// (books.json, chapters/<bookId>.txt, site.json, ads.json, tracker.json) in place of the backend's
// database, with the book-shaped answers the app's beans bind to.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Library {
    /** Chapters from this index on are sold; the app's gate is the same (index counts from 0). */
    static final int FREE_CHAPTERS = 11;
    static final int CHAPTER_PRICE = 20;

    static final class Chapter {
        Book book;
        long id;
        int index;
        String name;
        String content;
        String date;
    }

    static final class Book {
        Map<String, Object> meta;
        long id;
        long views;
        final List<Chapter> chapters = new ArrayList<>();

        String s(String key) {
            return Json.str(meta, key);
        }

        int words() {
            int n = 0;
            for (Chapter c : chapters) {
                n += c.content.replaceAll("\\s", "").length();
            }
            return n;
        }

        long pop() {
            return Json.num(meta, "pop", 0) + views;
        }
    }

    final List<Book> books = new ArrayList<>();
    final Map<String, Object> site;
    final Map<String, Object> ads;
    final Map<String, Object> tracker;
    final File dir;

    Library(File dir) throws IOException {
        this.dir = dir;
        site = Json.obj(read("site.json"));
        ads = Json.obj(read("ads.json"));
        tracker = Json.obj(read("tracker.json"));
        for (Object o : Json.arr(read("books.json"))) {
            Book b = new Book();
            b.meta = Json.obj(o);
            b.id = Json.num(b.meta, "bookId", 0);
            loadChapters(b);
            books.add(b);
        }
    }

    private Object read(String name) throws IOException {
        return Json.parse(Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8));
    }

    /**
     * A chapter file holds "# title" lines, each followed by the chapter's paragraphs. Chapter ids
     * are bookId * 100 + number, so a purchase names its chapter without the book. Dates run one
     * day apart up to the book's lastUpdateChapterdate.
     */
    private void loadChapters(Book b) throws IOException {
        Chapter c = null;
        for (String line : Files.readAllLines(new File(dir, "chapters/" + b.id + ".txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("# ")) {
                c = new Chapter();
                c.book = b;
                c.index = b.chapters.size();
                c.id = b.id * 100 + c.index + 1;
                c.name = line.substring(2).trim();
                c.content = "";
                b.chapters.add(c);
            } else if (c != null && !line.isBlank()) {
                c.content += (c.content.isEmpty() ? "" : "\n") + line.trim();
            }
        }
        LocalDate last = LocalDate.parse(b.s("lastUpdateChapterdate").substring(0, 10));
        for (Chapter ch : b.chapters) {
            ch.date = last.minusDays(b.chapters.size() - 1 - ch.index) + " 08:00:00";
        }
    }

    Book book(long id) {
        for (Book b : books) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    Book bookByScId(String scId) {
        for (Book b : books) {
            if ("3".equals(b.s("bookSource")) && b.s("bookScId").equals(scId)) {
                return b;
            }
        }
        return null;
    }

    Chapter chapter(long chapterId) {
        Book b = book(chapterId / 100);
        return b == null ? null : b.chapters.stream().filter(c -> c.id == chapterId).findFirst().orElse(null);
    }

    String categoryLabel(String code) {
        return Json.str(Json.obj(site.get("categories")), code);
    }

    static String cover(String base, Book b) {
        return base + "img/cover-" + b.id + ".png?w=300&h=400";
    }

    /** The fields shared by BookListItemBean, BookBean.BookInfo, SingleBookDetailBean and BookAlikeBean. */
    Map<String, Object> bookMap(Book b, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookId", b.id);
        for (String k : new String[] {"bookName", "authorPenname", "channelName", "categoryName", "bookStatus",
                "introduction", "keyWord", "lastUpdateChapterdate", "bookSource", "bookScId", "score"}) {
            m.put(k, b.s(k));
        }
        m.put("coverImageUrl", cover(base, b));
        m.put("wordCount", String.valueOf(b.words()));
        m.put("pop", String.valueOf(b.pop()));
        m.put("popularity", String.valueOf(b.pop()));
        m.put("bookUrl", base + "bookList/queryById?bookId=" + b.id);
        return m;
    }

    /** BookListDetailEntiryBean: one row of a book list (专题). */
    Map<String, Object> listEntry(Book b, String base) {
        return Json.of("bookId", b.id, "bookName", b.s("bookName"), "imageUrl", cover(base, b),
                "introduction", b.s("introduction"), "keyWord", b.s("keyWord"),
                "categoryName", b.s("categoryName"), "author", b.s("authorPenname"));
    }

    /** Books of a channel ("" = all), in the order of a book-mall section or rank type. */
    List<Book> sorted(String channel, Comparator<Book> order) {
        List<Book> l = new ArrayList<>();
        for (Book b : books) {
            if (channel == null || channel.isEmpty() || channel.equals(b.s("channelName"))) {
                l.add(b);
            }
        }
        l.sort(order.thenComparing(b -> b.id));
        return l;
    }

    static final Comparator<Book> BY_POP = Comparator.comparingLong(b -> -b.pop());
    static final Comparator<Book> BY_SCORE = Comparator.comparingDouble(b -> -Double.parseDouble(b.s("score")));
    static final Comparator<Book> BY_UPDATE = Comparator.comparing((Book b) -> b.s("lastUpdateChapterdate")).reversed();
}
