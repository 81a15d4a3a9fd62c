/*
 * Shows an event's speakers in a recycler list. newInstance stores the speaker list in the
 * arguments. When the view is ready, the list is read back and handed to the adapter along with
 * the activity captured in onAttach.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.ui.adapter.EventSpeakersAdapter;
import net.fenvizo.favorapp.ui.model.EventSpeakerParcelable;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class EventSpeakersFragment extends BaseFragment {

    @BindView(R.id.speakersList)
    protected RecyclerView speakersList;

    /**
     * Stays null if the fragment has no arguments, and that null is passed to the adapter as is.
     */
    private ArrayList<EventSpeakerParcelable> speakers;
    private RecyclerView.Adapter adapter;
    private Activity activity;

    public static EventSpeakersFragment newInstance(ArrayList<EventSpeakerParcelable> speakers) {
        EventSpeakersFragment fragment = new EventSpeakersFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelableArrayList("speakers", speakers);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);

        if (getArguments() != null) {
            speakers = getArguments().getParcelableArrayList("speakers");
        }

        RecyclerViewConfiguration.configureRecyclerView(speakersList, activity);
        // The activity must already be attached here, since onAttach is where it is set.
        adapter = new EventSpeakersAdapter(activity, speakers);
        speakersList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_event_speakers;
    }
}
