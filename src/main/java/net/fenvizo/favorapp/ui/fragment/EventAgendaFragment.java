/*
 * Shows an event's agenda in one of two modes, chosen by the agendaType argument. For type 1 the
 * list is hidden, and the first agenda item's description is treated as HTML, restyled and loaded
 * into a web view as a summary. For every other type the web view is hidden, and all items are
 * sorted by start time and shown in a recycler list. Both the items and the type come from the
 * arguments written by newInstance and are read when the view is created.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.ui.adapter.EventAgendaAdapter;
import net.fenvizo.favorapp.ui.model.EventAgendaParcelable;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class EventAgendaFragment extends BaseFragment {

    @BindView(R.id.agendaList)
    protected RecyclerView agendaList;
    @BindView(R.id.summary_webView)
    protected WebView summaryWebView;

    /**
     * Replaced in onViewCreated by the list from the arguments, and sorted there in place for the
     * list mode.
     */
    private ArrayList<EventAgendaParcelable> agenda = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private Activity activity;
    /**
     * Stays 0 when the fragment has no arguments, which selects the list mode.
     */
    private int agendaType;

    public static EventAgendaFragment newInstance(ArrayList<EventAgendaParcelable> agenda, int agendaType) {
        EventAgendaFragment fragment = new EventAgendaFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelableArrayList("agenda", agenda);
        bundle.putInt("agendaType", agendaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            agenda = getArguments().getParcelableArrayList("agenda");
            agendaType = getArguments().getInt("agendaType");
        }

        // Type 1 needs at least one agenda item, since only the first item's description is read.
        // An empty or null description leaves the web view with nothing loaded.
        if (agendaType == 1) {
            agendaList.setVisibility(View.GONE);
            String summary = agenda.get(0).getAgenda_description();
            if (summary == null) summary = "";

            if (!summary.equals("")) {
                summaryWebView.setInitialScale(1);
                summaryWebView.getSettings().setBuiltInZoomControls(false);
                summaryWebView.getSettings().setDisplayZoomControls(false);
                // The default and minimum font sizes both use 22sp converted to pixels for this
                // display.
                summaryWebView.getSettings().setDefaultFontSize(DisplayUtils.convertSpToPx(22f, getActivity()));
                summaryWebView.getSettings().setUseWideViewPort(true);
                summaryWebView.getSettings().setJavaScriptEnabled(true);
                summaryWebView.getSettings().setDefaultTextEncodingName("utf-8");
                summaryWebView.getSettings().setMinimumFontSize(DisplayUtils.convertSpToPx(22f, getActivity()));
                summaryWebView.getSettings().setSupportZoom(false);
                summaryWebView.setBackgroundColor(0x00000000);
                summaryWebView.setWebChromeClient(new WebChromeClient());
                summaryWebView.getSettings().setJavaScriptEnabled(true);
                summaryWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

                List<String> outputText = new ArrayList<>();
                outputText.add("<!DOCTYPE HTML><!-- created HTML PAGE -->");
                outputText.add("<head> ");
                outputText.add("</head> ");
                outputText.add("<body>");

                // Zero-width spaces (U+200B) become ordinary spaces before the HTML is parsed.
                summary = summary.replaceAll("\u200B", " ");
                summary = summary.replaceAll("\u200B", " ");

                // The HTML is parsed into styled text so that one size span and one dark grey
                // color span can cover all of it. Linkify then adds link spans for web addresses,
                // emails, phone numbers and map addresses, and Html.toHtml turns the result back
                // into markup.
                Spannable s = new SpannableString(HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_LEGACY));
                s.setSpan(new AbsoluteSizeSpan(DisplayUtils.convertSpToPx(22f, getActivity())),
                        0,
                        s.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Linkify.addLinks(s, Linkify.ALL);

                String alignedText = Html.toHtml(s);

                outputText.add(alignedText);
                outputText.add("</body> ");

                // Join the parts into one HTML string
                String correctOutputText = outputText.toString();
                // List.toString wraps the parts in square brackets and separates them with a comma
                // and a space, and these replacements remove that punctuation. For example,
                // [<body>, <p>x</p>] becomes <body>  <p>x</p>.
                correctOutputText = correctOutputText.replace("[", "");
                correctOutputText = correctOutputText.replace("]", "");
                correctOutputText = correctOutputText.replace(",", " ");

                summaryWebView.loadDataWithBaseURL("about:blank",
                        correctOutputText,
                        "text/html",
                        "utf-8",
                        null);
            }

        } else {
            summaryWebView.setVisibility(View.GONE);
            // Sorts ascending by start time. If reading a start time throws, the error is only
            // logged and that pair compares as equal, so the sort goes on.
            Collections.sort(agenda, (o1, o2) -> {
                int result = 0;
                try {
                    result = Long.compare(o1.getAgenda_start_time(), o2.getAgenda_start_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            });
            RecyclerViewConfiguration.configureRecyclerView(agendaList, activity);
            // The adapter receives the same list instance that was sorted above.
            adapter = new EventAgendaAdapter(activity, agenda);
            agendaList.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_event_agenda;
    }
}
