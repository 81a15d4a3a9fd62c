/*
 * Shows a group's stored media as a four-column grid and opens a tapped item in an image viewer or
 * a video player. onViewReady reads the group id from the arguments and builds the grid adapter
 * over the shared media list. It then loads the group's MediaData records off the main thread,
 * keeps only files with a recognised image or video extension, and swaps them into that list. The
 * pictures list collects the file URIs of image entries in load order, so onClicked can hand the
 * viewer the whole set plus the tapped image's index. onDestroyView cancels the load subscription.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.MediaData;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.di.component.DaggerMediaComponent;
import net.fenvizo.favorapp.production.R;
import net.fenvizo.favorapp.ui.activity.ExoPlayerActivity;
import net.fenvizo.favorapp.ui.activity.PicturesViewerActivity;
import net.fenvizo.favorapp.ui.adapter.MediaGridAdapter;
import net.fenvizo.favorapp.ui.model.MediaViewerData;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaListFragment extends BaseFragment implements MediaGridAdapter.OnMediaClickedListener {

    @BindView(R.id.mediaList)
    protected RecyclerView mediaList;

    @Inject
    MessagesDataRepository messagesDataRepository;

    /**
     * Backing list handed to MediaGridAdapter in setUpList. It is cleared and refilled in place,
     * so the adapter keeps the same reference and notifyDataSetChanged sees the new contents.
     */
    private List<MediaViewerData> media = new ArrayList<>();
    private Activity activity;
    private String groupId;
    private RecyclerView.Adapter adapter;
    /**
     * File URI strings of image entries only, in load order. onClicked looks the tapped image up
     * here by the same URI string to find the index passed to the viewer.
     */
    private ArrayList<String> pictures;
    /**
     * Handle on the background load, unsubscribed in onDestroyView so the result is not delivered
     * after the view is gone.
     */
    private Subscription mediaSubscription;

    /**
     * The id travels in the arguments bundle under "groupId", so it is kept when the system
     * re-creates the fragment; onViewReady reads it back.
     */
    public static MediaListFragment newInstance(String groupId) {

        MediaListFragment fragment = new MediaListFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.fragment_media_list;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);

        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }

        // Must run before the load is subscribed, because the subscriber calls
        // adapter.notifyDataSetChanged and adapter is assigned only in setUpList.
        setUpList();
        pictures = new ArrayList<>();

        // The entries are built on the io scheduler; the shared list is updated and the adapter
        // refreshed on the main thread.
        mediaSubscription = Observable.fromCallable(() -> {
            List<MediaViewerData> loaded = new ArrayList<>();
            List<MediaData> mediaDataList = messagesDataRepository.getGroupMediaData(groupId);
            if (mediaDataList.size() > 0) {
                for (MediaData mediaData : mediaDataList) {
                    if (mediaData != null) {

                        // The extension is cut from mediaUrl, dot included, while the file opened
                        // is mediaPath. For "clip.v2.mp4", lastIndexOf finds the last dot and
                        // yields ".mp4". The index > 0 test drops URLs with no dot, or with a dot
                        // only at position 0.
                        int index = mediaData.mediaUrl.lastIndexOf(".");
                        String extension = "";

                        if (index > 0) {
                            extension = mediaData.mediaUrl.substring(index);

                            // Matching is case-sensitive, so ".JPG" matches no case. Any other
                            // extension falls through the switch, and that record is left out of
                            // both lists.
                            switch (extension) {
                                case ".jpg":
                                case ".bmp":
                                case ".jpeg":
                                case ".png":
                                case ".webp":
                                    // Only images go into pictures, so its indices differ from
                                    // media positions whenever videos are mixed in.
                                    pictures.add(Uri.fromFile(new File(mediaData.mediaPath)).toString());
                                    loaded.add(new MediaViewerData(mediaData.mediaUrl, mediaData.mediaThumbnailUrl,
                                            mediaData.mediaPath, true, Uri.fromFile(new File(mediaData.mediaPath))));
                                    break;
                                case ".mp4":
                                case ".mkv":
                                case ".avi":
                                case ".flv":
                                    loaded.add(new MediaViewerData(mediaData.mediaUrl, mediaData.mediaThumbnailUrl,
                                            mediaData.mediaPath,false, Uri.fromFile(new File(mediaData.mediaPath))));

                            }
                        }
                    }
                }
            }
            return loaded;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((array) -> {
                // Clearing first makes each delivered result replace the list rather than append
                // to it.
                media.clear();
                media.addAll(array);
                adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        if (mediaSubscription != null) {
            mediaSubscription.unsubscribe();
            mediaSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds a 4-column grid using activity, which onAttach sets before the view is ready.
     */
    private void setUpList() {

        RecyclerViewConfiguration.configureGridRecyclerView(mediaList, activity, 4);
        adapter = new MediaGridAdapter(activity, media, this);
        mediaList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerMediaComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    public void onClicked(int position) {

        // For an image, the same URI string stored during loading is rebuilt and looked up;
        // indexOf returns the first match, so duplicate paths map to the first one. A video opens
        // with its URL, local path and two zeros.
        if (media.get(position).isImage()) {
            PicturesViewerActivity.start(activity, pictures,
                    pictures.indexOf(Uri.fromFile(new File(media.get(position).getMediaPath())).toString()));
        } else {
            ExoPlayerActivity.start(activity, media.get(position).getMediaUrl(),
                    media.get(position).getMediaPath(), 0, 0);
        }
    }
}
