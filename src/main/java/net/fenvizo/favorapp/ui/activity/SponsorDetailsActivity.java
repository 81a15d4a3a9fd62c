/*
 * Shows one sponsor's logo, name, type, a tappable profile entry and a contact link, all taken
 * from intent extras that start packs. onViewReady copies the extras into fields, fills the views
 * and attaches click handlers. The contact link opens a mail app when its text matches the email
 * pattern, and otherwise is opened as a web address.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.net.URL;
import java.util.regex.Pattern;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.utils.MessageUtils;

public class SponsorDetailsActivity extends BaseActivity {

    private String orgName;
    private String imageUrl;
    private String orgTypeName;
    private String summaryValue;
    private String link;
    private String profileFileType;

    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;

    @BindView(R.id.sponsorLogo)
    protected ImageView sponsorLogo;

    @BindView(R.id.sponsorName)
    protected TextView sponsorName;

    @BindView(R.id.sponsorRole)
    protected TextView sponsorRole;

    @BindView(R.id.details)
    protected TextView details;

    @BindView(R.id.summary)
    protected TextView summary;

    @BindView(R.id.hyperlink)
    protected TextView hyperlink;

    @BindView(net.fenvizo.favorapp.production.R.id.fileImage)
    ImageView fileImage;

    @BindView(net.fenvizo.favorapp.production.R.id.fileName)
    TextView fileName;

    @BindView(net.fenvizo.favorapp.production.R.id.fileType)
    TextView fileType;

    @BindView(R.id.downloadSize)
    TextView downloadSize;

    @BindView(net.fenvizo.favorapp.production.R.id.downloadFile)
    FrameLayout downloadFile;

    @BindView(R.id.uploadMyFile)
    FrameLayout uploadMyFile;

    @BindView(R.id.filesProgressbar)
    CircularProgressBar filesProgressbar;

    @BindView(R.id.actions)
    FrameLayout actions;

    @BindView(R.id.filesLayout)
    RelativeLayout filesLayout;


    @BindView(R.id.link)
    TextView actuallink;

    /**
     * Packs the six values as string extras under the keys onViewReady reads back, so the keys
     * must match on both sides. The summary argument is later used as the profile address.
     */
    public static void start(Activity context, String orgName, String imageUrlp, String orgTypeName, String summary, String link, String profileFileType) {
        Intent intent = new Intent(context, SponsorDetailsActivity.class);
        intent.putExtra("orgName", orgName);
        intent.putExtra("imageUrl", imageUrlp);
        intent.putExtra("orgTypeName", orgTypeName);
        intent.putExtra("summary", summary);
        intent.putExtra("link", link);
        intent.putExtra("profileFileType", profileFileType);
        context.startActivity(intent);
    }

    /**
     * Reads the data passed by the activity which started this one and sets up the views.
     *
     * @param savedInstanceState The saved instance state Bundle from onCreate.
     * @param bundle             Intent that started this activity.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent bundle) {
        super.onViewReady(savedInstanceState, bundle);

        // getString with a default gives empty text for a missing key. The click handlers below
        // therefore only see null fields when the intent carried no extras at all.
        if (bundle.getExtras() != null) {

            orgName = bundle.getExtras().getString("orgName", "");

            imageUrl = bundle.getExtras().getString("imageUrl", "");

            orgTypeName = bundle.getExtras().getString("orgTypeName", "");

            summaryValue = bundle.getExtras().getString("summary", "");

            link = bundle.getExtras().getString("link", "");

            profileFileType = bundle.getExtras().getString("profileFileType","");
        }

        back.setOnClickListener(view -> finish());

        GlideApp.with(this).load(imageUrl).into(sponsorLogo);

        sponsorName.setText(orgName);

        sponsorRole.setText(orgTypeName);

        // Wraps the profile address in a bold anchor. For an address X, the text becomes a bold
        // "Tap here to view profile" whose link target is X.
        String summaryText = "<b> Tap here to view " + String.format("<a href=\"%s\">profile</a></b> ", summaryValue);

        summary.setLinksClickable(true);

        // The click handler opens the profile with a view intent for the address and only logs the
        // error if no app can handle it. An empty or null address shows a toast instead.
        summary.setOnClickListener(v -> {
            if (summaryValue != null && !summaryValue.isEmpty()) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(summaryValue));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                MessageUtils.showToastMessage(this, "No profile available");
            }

        });

        // ORs the underline flag into the existing paint flags, so the other text styling is kept.
        actuallink.setPaintFlags(actuallink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        actuallink.setOnClickListener(view -> {
            // A pattern match starts a send-to intent with a mailto data URI and the address in
            // EXTRA_EMAIL, launched only when some app resolves it. Any other text is parsed as a
            // URI and viewed, and a missing handler is only logged.
            if (isEmailValid(link)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{link});
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        });
        // From API 24 the flag-taking fromHtml overload is used, because older releases only have
        // the one-argument form. The link text is rendered as HTML too, so any markup in it is
        // interpreted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            summary.setText(Html.fromHtml(summaryText, Html.FROM_HTML_MODE_LEGACY));
            actuallink.setText(Html.fromHtml(link, Html.FROM_HTML_MODE_LEGACY));
        } else {
            summary.setText(Html.fromHtml(summaryText));
            actuallink.setText(Html.fromHtml(link));
        }
    }

    /**
     * Matches the whole string, ignoring case. It needs word characters, dots or hyphens, then @,
     * then one or more labels of word characters or hyphens each ending in a dot, then two to four
     * letters. A final part of five or more letters fails. The pattern is recompiled on every
     * call.
     */
    public static boolean isEmailValid(String email) {
        Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",Pattern.CASE_INSENSITIVE);
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * Keeps the part of the URL's file after the last slash, then cuts at the first ? and the
     * first #. For a file of /docs/report.pdf?v=2 the result is report.pdf; a path ending in a
     * slash gives empty text.
     */
    public static String getFileNameFromUrl(URL url) {
        String urlString = url.getFile();

        return urlString.substring(urlString.lastIndexOf('/') + 1).split("\\?")[0].split("#")[0];
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in this activity's window. A required view that is
        // missing throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sponsor_details;
    }


}
