/*
 * Checks helper utilities through their visible results under Robolectric: the password check's
 * typing-pause debounce, date text and parsing, file extensions and size text, download naming and
 * folder removal, link and alias extraction, phone formatting and chat-list previews with search
 * highlighting. Each test stands alone and uses only the application context.
 */
package net.fenvizo.favorapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import net.fenvizo.favorapp.ui.MediaDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void passwordCheckWaitsForATypingPauseAndSkipsTextAlreadyChecked() {
        List<String> calls = new ArrayList<>();
        EditText field = new EditText(context);
        // Trace: "Ab1" then "Ab1!" before one pause gives a single call for the last text,
        // "true:Ab1!"; the same text after a pause gives "false:Ab1!", no new check for text
        // already checked; "x" then "" within one pause ends in onEmpty only.
        PasswordValidatorHelper.INSTANCE.handleTextChanges(field, new PasswordValidatorHelper.OnCallValidateApiRequest() {
            @Override
            public void onCallRequired(boolean isRequired) {
                calls.add(isRequired + ":" + field.getText());
            }

            @Override
            public void onEmpty() {
                calls.add("empty");
            }
        });
        field.setText("Ab1");
        field.setText("Ab1!");
        // Idling exactly TYPING_PAUSE_MS is enough for the delayed callback to fire.
        shadowOf(Looper.getMainLooper()).idleFor(PasswordValidatorHelper.TYPING_PAUSE_MS, TimeUnit.MILLISECONDS);
        field.setText("Ab1!");
        shadowOf(Looper.getMainLooper()).idleFor(PasswordValidatorHelper.TYPING_PAUSE_MS, TimeUnit.MILLISECONDS);
        field.setText("x");
        field.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(PasswordValidatorHelper.TYPING_PAUSE_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of("true:Ab1!", "false:Ab1!", "empty"), calls);
    }

    @Test
    public void dateRules() {
        // 125 s splits into 2 minutes and 5 seconds; zero parts are left out, and 0 gives "".
        assertEquals("2m 5s", DateUtils.makeDisplaySecretTime(125));
        assertEquals("2m", DateUtils.makeDisplaySecretTime(120));
        assertEquals("5s", DateUtils.makeDisplaySecretTime(5));
        assertEquals("", DateUtils.makeDisplaySecretTime(0));
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(DateUtils.getDate("2024-02-29 13:45:10"));
        assertEquals(29, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(13, parsed.get(Calendar.HOUR_OF_DAY));
        // A day-first slash date does not match the expected form and yields null rather than an
        // exception.
        assertNull(DateUtils.getDate("29/02/2024"));
        Calendar day = Calendar.getInstance();
        assertEquals("Today", DateUtils.formatDateTodayYesterday(day.getTime(), context));
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Yesterday", DateUtils.formatDateTodayYesterday(day.getTime(), context));
        // A year back is neither today nor yesterday, so the text falls back to a date that
        // includes the year.
        day.add(Calendar.YEAR, -1);
        assertTrue(DateUtils.formatDateTodayYesterday(day.getTime(), context).contains(String.valueOf(day.get(Calendar.YEAR))));
        // A start 2000 ms old is past a 1000 ms limit; one 500 ms old is not.
        assertTrue(DateUtils.isTimeExpired(System.currentTimeMillis() - 2000, 1000));
        assertTrue(!DateUtils.isTimeExpired(System.currentTimeMillis() - 500, 1000));
    }

    @Test
    public void fileNamesSizesAndLinks() {
        // The extension runs from the last dot and keeps it; a dot only in a folder name gives "".
        assertEquals(".pdf", FileUtils.getExtension("report.v2.pdf"));
        assertEquals("", FileUtils.getExtension("dir.d/readme"));
        assertEquals("980 B", FileUtils.getReadableFileSize(980));
        // 1536 / 1024 = 1.5 KB; an exact 2 MB drops the decimal, and 980 stays in bytes below
        // 1024.
        assertEquals("1.5 KB", FileUtils.getReadableFileSize(1536));
        assertEquals("2 MB", FileUtils.getReadableFileSize(2 * 1024 * 1024));

        File dir = new File(MediaDownloader.getDownloadDestination("Media/Test/").getPath());
        assertTrue(dir.getPath().startsWith(Environment.getExternalStoragePublicDirectory("FavorAPP").getPath()));
        assertEquals("memo.m4a", MediaDownloader.generateFileName("Media/Test/", "memo.m4a", 0, ".m4a"));
        // Empty directories with these names are enough to mark them taken, so the next free name
        // is "memo(2).m4a".
        assertTrue(new File(dir, "memo.m4a").mkdir() && new File(dir, "memo(1).m4a").mkdir());
        assertEquals("memo(2).m4a", MediaDownloader.generateFileName("Media/Test/", "memo.m4a", 0, ".m4a"));
        MediaDownloader.deleteMediaFolder(dir, context);
        assertTrue(!dir.exists());

        // Short youtu.be links and v= query parameters both yield the id; any other host gives "".
        assertEquals("dQw4w9WgXcQ", CirclesHelper.INSTANCE.getYoutubeVideoId("https://youtu.be/dQw4w9WgXcQ?t=1"));
        assertEquals("dQw4w9WgXcQ", CirclesHelper.INSTANCE.getYoutubeVideoId("https://www.youtube.com/watch?feature=x&v=dQw4w9WgXcQ"));
        assertEquals("", CirclesHelper.INSTANCE.getYoutubeVideoId("https://example.com/watch"));
        assertEquals("https://a.example/x", CirclesHelper.INSTANCE.extractURL("see https://a.example/x now"));
        // Group 1 is the text between "#!" and "!#"; find stops at the first alias.
        java.util.regex.Matcher alias = Constants.aliasPattern.matcher("hi #!m-1!# and #!m-2!#");
        assertTrue(alias.find());
        assertEquals("m-1", alias.group(1));
    }

    @Test
    public void phoneBookNumbersAreFormattedToE164() {
        PhoneBookUtil util = new PhoneBookUtil();
        // A number with its own country code keeps it despite the "US" region; the GB national
        // number gains +44 and loses its leading 0; the unknown region "ZZ" keeps digits and # and
        // drops the rest.
        assertEquals("+6591234567", util.formatNumber("+65 9123-4567", "US"));
        assertEquals("+442079460958", util.formatNumber("020 7946 0958", "GB"));
        assertEquals("12#34", util.formatNumber("(12) #34", "ZZ"));
    }

    @Test
    public void chatListPreviewAndSearchHighlight() {
        // Type 2 shows "Photo", prefixed by the sender's name only when someone else sent it; type
        // 1 passes the text through; type 18 strips the HTML tags.
        assertEquals("Ann: Photo", Helper.processLastMessage(context, "me", 2, "x.jpg", "ann", true, "Ann"));
        assertEquals("Photo", Helper.processLastMessage(context, "me", 2, "x.jpg", "me", true, "Me"));
        assertEquals("hi", Helper.processLastMessage(context, "me", 1, "hi", "ann", false, "Ann"));
        assertEquals("Bold", Helper.processLastMessage(context, "me", 18, "<b>Bold</b>", "me", false, ""));

        // Matching ignores case, so "Tea" at 0 and "TEA" at 10 each get a span.
        Spannable text = Helper.getFilterSpannable("Tea, then TEA", new String[]{"tea"}, Helper.TEXT_HIGHLIGHT_COLOR_BLUE, false);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(10, text.getSpanStart(spans[1]));
    }
}
