// Writes the placeholder PNGs of the controls whose face is only an image (README, "Placeholders").
// Run from the project root: java tools/Placeholders.java   (Java 17, headless AWT, Debian's fonts-dejavu-core)
// Each line of LIST: a file under src/main/res, its size in px (mdpi), the word, the shape's colour and the word's.
// A word "-" leaves the shape plain (the view shows its own text). The word is drawn centred on one solid rectangle, as large as fits; '|' breaks it into two lines, '_' is a space.
// A same-named .xml drawable (an earlier plain shape) is removed, as aapt takes only one file per name.
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Runs as a single-file program: main walks LIST, turns each data line into a call to write, and
 * counts the calls; write paints one image and saves it, and widest serves write's font-size
 * search. All state is local, so entries do not affect each other except through the files they
 * write.
 */
public class Placeholders {

    /**
     * Each data line needs at least five whitespace-separated fields, and any fields after the
     * fifth are ignored. A word cannot hold whitespace, so '_' stands in for a space and '|' marks
     * the line break. Fewer than five fields, or a size without 'x', throws and ends the run
     * partway, leaving earlier files already written.
     */
    static final String LIST = """
        # common title bar (com_title_bar): Back, More and Export are the buttons' own text, over plain shapes
        drawable/com_ic_back.png              24x24  -         #CFD8DC #000000
        drawable/com_ic_back_2.png            24x24  -         #CFD8DC #000000
        drawable/com_ic_menu.png              24x24  -         #D1C4E9 #000000
        drawable/com_btn_export.png           24x24  -         #E64A19 #000000
        drawable/ut336p_ic_setting.png        24x24  -         #B0BEC5 #000000
        drawable/ut381pv_ic_setting.png       24x24  -         #D1C4E9 #000000
        # title bar buttons whose text the code clears: the word is on the shape
        drawable/app_ic_scancode.png          40x40  QR        #1E6FD9 #FFFFFF
        drawable/_com_ic_confirm.png          40x40  OK        #2E9E4F #000000
        drawable/_325f_confirm.png            40x40  OK        #2E9E44 #000000
        drawable/_372d_confirm.png            40x40  OK        #2E9E44 #000000
        drawable/_381a_confirm.png            40x40  OK        #2E9E44 #000000
        drawable/_mini_confirm.png            40x40  OK        #2E9E4F #000000
        drawable/ut381pv_confirm.png          40x40  OK        #2E9E44 #000000
        drawable/ut336e_confirm.png           40x40  OK        #2E9E4A #000000
        drawable/ut336p_confirm.png           40x40  OK        #43A047 #000000
        drawable/ut337b_ic_confirm.png        40x40  OK        #388E3C #000000
        drawable/m372d_ic_save.png            40x40  Save      #2E9E44 #000000
        drawable/ut381pv_ic_export.png        40x40  Export    #E64A19 #FFFFFF
        drawable/ut336e_ic_export.png         40x40  Export    #E64A19 #FFFFFF
        drawable/ut336p_ic_export.png         40x40  Export    #E64A19 #FFFFFF
        drawable/ut337b_ic_export.png         40x40  Export    #E64A19 #FFFFFF
        drawable/ut381pv_ic_userinfo.png      40x40  User      #B39DDB #000000
        drawable/_325f_set_comment.png        40x40  Note      #FFCC80 #000000
        drawable/_372d_ic_set_comment.png     40x40  Note      #F28C28 #000000
        drawable/_381a_set_comment.png        40x40  Note      #8E44AD #FFFFFF
        drawable/mini_ic_set_comment.png      40x40  Note      #8E24AA #FFFFFF
        drawable/app_ic_docsetting.png        40x40  Report    #F2A93B #000000
        drawable/ut336e_ic_userinfo.png       40x40  User      #B39DDB #000000
        drawable/ut336p_ic_userinfo.png       40x40  User      #B39DDB #000000
        drawable/ut337b_ic_userinfo.png       40x40  User      #B39DDB #000000
        # common search bar: the search icon beside Go (a new drawable; the layout showed a colour)
        drawable/com_ic_search.png            32x32  Find      #1E6FD9 #FFFFFF
        # ut325f: the record head's chart/table switch and full screen (also in its record browser)
        drawable/_325f_ic_liststyle.png       24x24  Swap      #5F6368 #FFFFFF
        drawable/_325f_ic_scale_bigger.png    24x24  Full      #1E6FD9 #FFFFFF
        # ut382a: the menu button of its screens (an ImageButton on the blue bar)
        drawable/caidan.png                   24x24  Menu      #FFE082 #212121
        # ut382a: setting switches (on green, off grey; the buttons have no text of their own), the record popup's and
        # full screen's start/stop, the note's photo and play buttons, the records list/grid switch (the word says what
        # a tap turns it to), the report options' ticks
        drawable/bt_open.png                  48x24  ON        #34A853 #000000
        drawable/bt_close.png                 48x24  OFF       #9E9E9E #000000
        drawable/start.png                    120x44 REC       #2E9E44 #FFFFFF
        drawable/stop.png                     120x44 Stop      #D93025 #FFFFFF
        drawable/add.png                      40x40  Photo     #1E6FD9 #FFFFFF
        drawable/player_mini.png              24x24  Play      #2E9E44 #000000
        drawable/isplaying.png                24x24  Stop      #D93025 #FFFFFF
        drawable/list.png                     24x24  Grid      #455A64 #FFFFFF
        drawable/table.png                    24x24  List      #795548 #FFFFFF
        drawable/checked.png                  24x24  Yes       #1E6FD9 #FFFFFF
        drawable/unchecked.png                24x24  No        #D0D0D0 #424242
        # ut336e, ut336p, tu381pv: top bar tabs (selected: saturated, white word; normal: light, black word), bar buttons
        # (ut336p's landscape chart: its switch goes back, Small), refrigerant list star (on gold, off grey) and edit
        drawable/ut336e_topbar_plate.png      24x24  Gauge     #9FB8D9 #000000
        drawable/ut336e_topbar_plate_down.png 24x24  Gauge     #1E6FD9 #FFFFFF
        drawable/ut336e_topbar_info.png       24x24  Info      #C9A8D9 #000000
        drawable/ut336e_topbar_info_down.png  24x24  Info      #8E44AD #FFFFFF
        drawable/ut336e_topbar_chart.png      24x24  Chart     #9FD9B8 #000000
        drawable/ut336e_topbar_chart_down.png 24x24  Chart     #1A7F48 #FFFFFF
        drawable/ut336e_topbar_data.png       24x24  Table     #D9CC9F #000000
        drawable/ut336e_topbar_data_down.png  24x24  Table     #8C6A0F #FFFFFF
        drawable/ut336e_topbar_top.png        24x24  Top       #B0BEC5 #000000
        drawable/ut336e_ic_top_button_switch.png 24x24 Swap    #90A4AE #000000
        drawable/ut336e_ic_fillscreen.png     24x24  Full      #64B5F6 #000000
        drawable/ut336e_ic_add_chart.png      24x24  Add       #81C784 #000000
        drawable/ut336e_ic_extend.png         24x24  More      #607D8B #FFFFFF
        drawable/ut336e_ic_fold.png           24x24  Less      #37474F #FFFFFF
        drawable/ut336e_ic_star_nor.png       24x24  Fav       #BDBDBD #424242
        drawable/ut336e_ic_star_sel.png       24x24  Fav       #F2C12E #000000
        drawable/ut336e_ic_edit.png           24x24  Edit      #FFB74D #000000
        drawable/ut336p_topbar_plate.png      30x30  Gauge     #B0BEC5 #000000
        drawable/ut336p_topbar_plate_down.png 30x30  Gauge     #1E6FD9 #FFFFFF
        drawable/ut336p_topbar_info.png       30x30  Info      #B0BEC5 #000000
        drawable/ut336p_topbar_info_down.png  30x30  Info      #1E6FD9 #FFFFFF
        drawable/ut336p_topbar_chart.png      30x30  Chart     #B0BEC5 #000000
        drawable/ut336p_topbar_chart_down.png 30x30  Chart     #1E6FD9 #FFFFFF
        drawable/ut336p_topbar_data.png       30x30  Table     #B0BEC5 #000000
        drawable/ut336p_topbar_data_down.png  30x30  Table     #1E6FD9 #FFFFFF
        drawable/ut336p_ic_fillscreen.png     24x24  Small     #455A64 #FFFFFF
        drawable/ut336p_ic_add_chart.png      24x24  Add       #7CB342 #000000
        drawable/ut336p_ic_extend.png         24x24  More      #607D8B #FFFFFF
        drawable/ut336p_ic_edit.png           24x24  Edit      #1E6FD9 #FFFFFF
        drawable/ut381pv_topbar_plate.png     28x28  Gauge     #B0BEC5 #000000
        drawable/ut381pv_topbar_plate_down.png 28x28 Gauge     #1E6FD9 #FFFFFF
        drawable/ut381pv_topbar_info.png      28x28  Info      #B0BEC5 #000000
        drawable/ut381pv_topbar_info_down.png 28x28  Info      #1E6FD9 #FFFFFF
        drawable/ut381pv_topbar_chart.png     28x28  Chart     #B0BEC5 #000000
        drawable/ut381pv_topbar_chart_down.png 28x28 Chart     #1E6FD9 #FFFFFF
        drawable/ut381pv_topbar_data.png      28x28  Table     #B0BEC5 #000000
        drawable/ut381pv_topbar_data_down.png 28x28  Table     #1E6FD9 #FFFFFF
        drawable/ut381pv_ic_fillscreen.png    24x24  Full      #424242 #FFFFFF
        drawable/ut381pv_ic_fillscreen_gray.png 24x24 Full     #D6D6D6 #8A8A8A
        # tu381pv: the record bar's switch between the gauges and the table (new drawables of names the committed R holds)
        drawable/ut381pv_btn_totable.png      32x32  Table     #1E6FD9 #FFFFFF
        drawable/ut381pv_btn_tochart.png      32x32  Gauge     #1E6FD9 #FFFFFF
        # tu381pv: the chart tool bar's series switches (enabled: the series' colour; disabled: grey; a check mark beside shows on/off)
        drawable/ut381pv_ic_irradiance.png    24x24  Irr       #FF6B00 #000000
        drawable/ut381pv_ic_irr_gray.png      24x24  Irr       #C4C4C4 #6E6E6E
        drawable/ut381pv_ic_t1.png            24x24  T1        #D32F2F #FFFFFF
        drawable/ut381pv_ic_t1_gray.png       24x24  T1        #C8C8C8 #6E6E6E
        drawable/ut381pv_ic_t2.png            24x24  T2        #1565C0 #FFFFFF
        drawable/ut381pv_ic_t2_gray.png       24x24  T2        #CACACA #6E6E6E
        drawable/ut381pv_ic_compas.png        24x24  Dir       #00838F #FFFFFF
        drawable/ut381pv_ic_compass_gray.png  24x24  Dir       #B0B0B0 #5E5E5E
        drawable/ut381pv_ic_angle.png         24x24  Tilt      #7B1FA2 #FFFFFF
        drawable/ut381pv_ic_angle_gray.png    24x24  Tilt      #BDBDBD #5E5E5E
        # ut337b: the record browser's tabs
        drawable/ut337b_ic_tab_info.png       24x24  Info      #BDBDBD #000000
        drawable/ut337b_ic_tab_info_down.png  24x24  Info      #1E6FD9 #FFFFFF
        drawable/ut337b_ic_tab_data.png       24x24  Data      #BDBDBD #000000
        drawable/ut337b_ic_tab_data_down.png  24x24  Data      #1E6FD9 #FFFFFF
        drawable/ut337b_ic_tab_avg.png        24x24  Avg       #BDBDBD #000000
        drawable/ut337b_ic_tab_avg_down.png   24x24  Avg       #1E6FD9 #FFFFFF
        drawable/ut337b_ic_tab_detail.png     24x24  List      #BDBDBD #000000
        drawable/ut337b_ic_tab_detail_down.png 24x24 List      #1E6FD9 #FFFFFF
        # mini: the record bar's four buttons (their text is cleared by the code; new drawables, the layout showed colours)
        drawable/mini_btn_reset.png           150x44  Reset     #9E9E9E #000000
        drawable/mini_btn_start.png           150x44  Start     #2E9E4F #000000
        drawable/mini_btn_stop.png            150x44  Stop      #E53935 #FFFFFF
        drawable/mini_btn_save.png            150x44  Save      #1E6FD9 #FFFFFF
        # lib.base and ut320i/ut336v: action bars (blue), browser and chart buttons, tabs (selected orange, normal grey),
        # the record button (REC, and Stop while recording; the layouts give it no text)
        mipmap/base_ic_back.png               40x40  Back      #ECEFF1 #0D47A1
        mipmap/base_ic_close.png              40x40  Close     #616161 #FFFFFF
        mipmap/base_ic_confirm.png            40x40  OK        #2EAD5B #000000
        mipmap/base_ic_menu.png               40x40  Menu      #FFE082 #212121
        mipmap/base_ic_disconnect.png         40x40  Dis-|connect #E53935 #FFFFFF
        mipmap/base_ic_export.png             40x40  Export    #F97932 #000000
        mipmap/base_ic_export_black.png       40x40  Export    #F97932 #000000
        mipmap/base_ic_user.png               40x40  User      #B39DDB #000000
        mipmap/base_ic_edit.png               40x40  Edit      #FFE082 #212121
        mipmap/base_ic_save.png               40x40  Save      #F97932 #000000
        mipmap/base_ic_save_reset.png         40x40  Reset     #F9A825 #000000
        mipmap/base_ic_chart_cut.png          40x40  Snap      #80CBC4 #000000
        mipmap/base_ic_top.png                40x40  Top       #4DB6AC #000000
        mipmap/base_ic_top_dis.png            40x40  Top       #D0D0D0 #8A8A8A
        mipmap/base_ic_switch_land.png        40x40  Full      #4DB6AC #000000
        mipmap/base_ic_switch_land_dis.png    40x40  Full      #D0D0D0 #8A8A8A
        mipmap/base_ic_switch_portrait.png    40x40  Small     #4DB6AC #000000
        mipmap/base_ic_switch_portrait_dis.png 40x40 Small     #D0D0D0 #8A8A8A
        mipmap/base_ic_scan.png               32x32  Scan      #1E6FD9 #FFFFFF
        mipmap/base_ic_connect.png            40x40  Connect   #2EAD5B #000000
        mipmap/base_ic_record_start.png       56x56  REC       #2EAD5B #000000
        mipmap/base_ic_record_stop.png        56x56  Stop      #E53935 #FFFFFF
        mipmap/base_ic_tab_dashboard_sel.png  40x40  Gauge     #F97932 #000000
        mipmap/base_ic_tab_dashboard_nor.png  40x40  Gauge     #9E9E9E #000000
        mipmap/base_ic_tab_chart_sel.png      40x40  Chart     #F97932 #000000
        mipmap/base_ic_tab_chart_nor.png      40x40  Chart     #9E9E9E #000000
        mipmap/base_ic_tab_table_sel.png      40x40  Table     #F97932 #000000
        mipmap/base_ic_tab_table_nor.png      40x40  Table     #9E9E9E #000000
        mipmap/base_ic_tab_chart_table_sel.png 40x40 Chart|Table #F97932 #000000
        mipmap/base_ic_tab_chart_table_nor.png 40x40 Chart|Table #9E9E9E #000000
        mipmap/base_ic_tab_info_sel.png       40x40  Info      #F97932 #000000
        mipmap/base_ic_tab_info_nor.png       40x40  Info      #9E9E9E #000000
        """;

    /**
     * An absolute path, so the run only works where this font file is installed; createFont throws
     * before any image is written if it is absent.
     */
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf";

    /**
     * Output paths are relative to the working directory, which is why it must be the project
     * root.
     */
    public static void main(String[] args) throws Exception {
        // Set before the first AWT call (createFont, createGraphics), so that no display is needed
        // when fonts are measured and text is drawn.
        System.setProperty("java.awt.headless", "true");
        // createFont returns the face at point size 1; write derives every real size from it with
        // deriveFont, so the one loaded font serves all entries.
        Font base = Font.createFont(Font.TRUETYPE_FONT, new File(FONT));
        // Counts written images only: skipped comment and blank lines are not included.
        int n = 0;
        for (String line : LIST.split("\n")) {
            line = line.trim();
            // Trimming first lets indented or trailing-space lines parse, and lets '#' lines
            // anywhere in the list act as comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Splitting on runs of whitespace makes the column alignment irrelevant: f[0] is the
            // path under src/main/res, f[1] the WxH size, f[2] the word, f[3] the fill, f[4] the
            // ink.
            String[] f = line.split("\\s+");
            // For example "120x44" gives width 120 and height 44; a non-numeric part makes
            // parseInt throw.
            String[] wh = f[1].split("x");
            // "Chart|Table" becomes the two lines Chart and Table, "Dis-|connect" becomes Dis- and
            // connect, and "-" becomes an empty array, so only the rectangle is painted.
            // Color.decode reads "#F97932" as a hex RGB value with full alpha.
            write(new File("src/main/res/" + f[0]), Integer.parseInt(wh[0]), Integer.parseInt(wh[1]),
                    f[2].equals("-") ? new String[0] : f[2].replace('_', ' ').split("\\|"), Color.decode(f[3]), Color.decode(f[4]), base);
            // Reached only after write returns, so a failing entry is not counted.
            n++;
        }
        System.out.println(n + " placeholders written");
    }

    /**
     * Sizes are taken as pixels of the output image, with no scaling for other densities.
     */
    static void write(File out, int w, int h, String[] lines, Color fill, Color ink, Font base) throws Exception {
        // The ARGB image ends up opaque, because fillRect covers every pixel with a colour from
        // Color.decode, which has full alpha.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, w, h);
        // The hints only affect the text drawn below; the rectangle has no curved edges to smooth.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        // the largest size (at most 60 % of the height per line, 16 px) at which every line fits with a 1 px margin
        float size = Math.min(h * 0.6f / lines.length, 16f);
        Font font = base.deriveFont(size);
        // Shrinks in 0.25 steps until the longest line fits in w - 2 px and the stacked font
        // heights exceed h by at most 2 px. At 5 or below the loop stops whether or not the text
        // fits, so a long word on a small shape can run past the edges and be clipped. Example:
        // "Export" on a 40 px face must measure at most 38 px.
        while (size > 5f && (widest(g.getFontMetrics(font), lines) > w - 2
                || g.getFontMetrics(font).getHeight() * lines.length > h + 2)) {
            size -= 0.25f;
            font = base.deriveFont(size);
        }
        // The font is set only after the search; until then the metrics come from
        // g.getFontMetrics(font) without changing the graphics state.
        g.setFont(font);
        g.setColor(ink);
        FontMetrics fm = g.getFontMetrics();
        // This line pitch, ascent plus half the descent, is tighter than getHeight, so two-line
        // words sit closer together than the fit test assumed. The whole block of lineH times the
        // line count is then centred vertically; top goes negative when the text overflows.
        float lineH = fm.getAscent() + fm.getDescent() * 0.5f;
        float top = (h - lineH * lines.length) / 2f;
        for (int i = 0; i < lines.length; i++) {
            // Each line is centred on its own width. Its baseline is the top of its slot plus the
            // ascent, so the glyphs start at the slot's top edge.
            g.drawString(lines[i], (w - fm.stringWidth(lines[i])) / 2f, top + lineH * i + fm.getAscent());
        }
        // Releases the graphics context before the image is encoded; the pixels stay in img.
        g.dispose();
        // Creates folders such as src/main/res/mipmap when they are missing, so a new resource
        // folder needs no setup.
        out.getParentFile().mkdirs();
        ImageIO.write(img, "png", out);
        // The regex is anchored to the end, so only a trailing ".png" is swapped, for example
        // drawable/start.png becomes drawable/start.xml. delete returns false when there is no
        // such file, so the message is printed only when something was actually removed.
        File xml = new File(out.getPath().replaceAll("\\.png$", ".xml"));
        if (xml.delete()) System.out.println("removed " + xml);
    }

    /**
     * Returns the pixel width of the longest line at the metrics' font, or 0 for an empty array,
     * which always passes the width test in write.
     */
    static int widest(FontMetrics fm, String[] lines) {
        int m = 0;
        for (String s : lines) m = Math.max(m, fm.stringWidth(s));
        return m;
    }
}
