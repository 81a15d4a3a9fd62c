/*
 * Shows a feed of posts in a RecyclerView, with one row per CirclesData built from
 * circle_row_layout and a single footer row after them. onCreateViewHolder picks the row type that
 * getItemViewType reports, and onBindViewHolder hands each item to ItemViewHolder.bindView.
 * bindView fills the author, date, text, link or YouTube preview, one video or up to three image
 * tiles, the like and comment counts, and the first comment in the item's list. Taps are passed to
 * the CircleClickListener with the row position, and a like tap also edits the item's likes list
 * in place and redraws every row. Sender and commenter names come from ContactsDataRepository on
 * an io thread and are applied on the main thread, but only while the row still shows the same
 * item.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CirclesData;
import net.fenvizo.favorapp.mvp.model.CirclesPhotos;
import net.fenvizo.favorapp.utils.CirclesHelper;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Keeps the caller's list object itself rather than a copy, so items the caller adds or edits, and
 * likes changed by the tap handler, appear the next time rows are bound.
 */
public class CirclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view type. Item rows use the base class default of 0, so the two never collide.
     * onCreateViewHolder compares against the literal 1, so changing this value means changing
     * that check as well.
     */
    private static final int FOOTER_VIEW = 1;
    private List<CirclesData> circlesListData;
    private Context context;
    /**
     * Only its sign is read: a positive value shows the footer's loading layout, while zero or a
     * negative value hides it.
     */
    private int loadMoreSize;
    private CircleClickListener circleClickListener;
    private String memberId;
    /**
     * One field shared by every row: each bindView and each like tap overwrites it, so it holds
     * only the count of the row handled last and is never read across rows.
     */
    private int likesNumber;
    /**
     * May be null; in that case names are taken straight from the post and comment data, with no
     * lookup.
     */
    private ContactsDataRepository contactsDataRepository;


    public CirclesAdapter(Context context, List<CirclesData> circlesListData, int loadMoreSize, CircleClickListener circleClickListener, String memberId, ContactsDataRepository contactsDataRepository) {
        this.circlesListData = circlesListData;
        this.context = context;
        this.loadMoreSize = loadMoreSize;
        this.circleClickListener = circleClickListener;
        this.memberId = memberId;
        this.contactsDataRepository = contactsDataRepository;
    }

    /**
     * Only the field changes and nothing is notified, so the footer shows the new state only when
     * it is next bound.
     */
    public void setLoadMoreSize(int loadMoreSize) {
        this.loadMoreSize = loadMoreSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (type == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_row_layout, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class rather than by position, which keeps the footer
        // check in one place, getItemViewType.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (circlesListData.size() > 0) {
                itemHolder.bindView(circlesListData.get(position), position);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer is shown as a loading row while more posts are expected, for example
            // loadMoreSize 20 shows it and 0 hides it.
            if (loadMoreSize > 0) {
                footerHolder.footerLoadingLayout.setVisibility(View.VISIBLE);
            } else {
                footerHolder.footerLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer.
        if (circlesListData == null) return 0;
        // An empty list still gets one row, the footer.
        if (circlesListData.size() == 0) return 1;
        // +1 for the footer.
        return circlesListData.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Returns the base class value, RecyclerView.NO_ID, so rows have no stable ids and
        // RecyclerView tracks them by position.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The position after the last item is the footer, see onBindViewHolder(...).
        if (position == circlesListData.size()) {
            return FOOTER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Collects the media_url of each attached media in list order. The index passed alongside it
     * to onImageClicked points into this list, so the viewer can page through all media, including
     * those without a tile of their own.
     */
    private ArrayList<String> buildPicturesList(CirclesData circlesData) {
        ArrayList<String> imageList = new ArrayList<>();
        // For a post with five photos the list has five urls, but only indexes 0 to 2 are
        // reachable directly from the tiles.
        for (int i = 0; i < circlesData.getMoment_photos_json().size(); i++) {
            imageList.add(circlesData.getMoment_photos_json().get(i).getMedia_url());
        }
        return imageList;
    }

    /**
     * Every callback except onRetryCommentClicked receives the position captured when the row was
     * last bound; onRetryCommentClicked receives getAdapterPosition read at tap time.
     */
    public interface CircleClickListener {
        /**
         * liked is whether memberId was in the item's likes list before the tap, i.e. the state
         * the tap is undoing; the list itself is toggled only after this call returns.
         */
        void onLikeClicked(int position, boolean liked);

        void onCommentClicked(int position);

        void onImageClicked(ArrayList<String> images, int position);

        void onForwardClicked(int position);

        void onDownloadContentClicked(int position);

        void onProfileClicked(int position);

        void onVideoClicked(int position);

        /**
         * isOwner is true when the post's sender equals memberId.
         */
        void onMoreClicked(int position, boolean isOwner);

        void onYoutubeVideoClicked(int position);

        void onCardClicked(int position);

        void onLinkViewClicked(int position);

        void onRetryCommentClicked(int position, CirclesComments circlesComments);
    }

    /**
     * Holds the footer's loading layout, found with a plain findViewById and not with ButterKnife.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View view) {
            super(view);
            footerLoadingLayout = view.findViewById(R.id.footerLoadingLayout);

        }
    }

    /**
     * Each field is filled in the constructor by ButterKnife.bind. Since holders are recycled,
     * bindView must set any state it changes for every item, not only for some.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        ViewGroup cardView;
        @BindView(R.id.profilePicture)
        CircleImageView profilePicture;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.circleTitle)
        TextView circleTitle;
        @BindView(R.id.circleBigImage)
        ImageView circleBigImage;
        @BindView(R.id.circleBigImage2)
        ImageView circleBigImage2;
        @BindView(R.id.bigImagesLayout)
        ViewGroup bigImagesLayout;
        @BindView(R.id.circleVideo)
        ViewGroup circleVideo;
        @BindView(R.id.videoImageView)
        ImageView videoImageView;
        @BindView(R.id.downloadCircleContents)
        ImageView downloadCircleContents;
        @BindView(R.id.playPause)
        ImageView playPause;
        @BindView(R.id.videoMediaType)
        ImageView videoMediaType;
        @BindView(R.id.circleLocation)
        TextView circleLocation;
        @BindView(R.id.circleLikeLayout)
        ViewGroup circleLikeLayout;
        @BindView(R.id.circleLikes)
        TextView circleLikes;
        @BindView(R.id.circleCommentLayout)
        ViewGroup circleCommentLayout;
        @BindView(R.id.circleComments)
        TextView circleComments;
        @BindView(R.id.forwardLayout)
        ViewGroup forwardLayout;
        @BindView(R.id.commenterPicture)
        CircleImageView commenterPicture;
        @BindView(R.id.commenterName)
        TextView commenterName;
        @BindView(R.id.commentText)
        TextView commentText;
        @BindView(R.id.commentDate)
        TextView commentDate;
        @BindView(R.id.lastCommentLayout)
        ViewGroup lastCommentLayout;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.moreImagesLayout)
        ViewGroup moreImagesLayout;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.imagesNumber)
        TextView imagesNumber;
        @BindView(R.id.shade)
        ViewGroup shade;
        @BindView(R.id.linkView)
        ViewGroup linkView;
        @BindView(R.id.linkImage)
        ImageView linkImage;
        @BindView(R.id.linkTitle)
        TextView linkTitle;
        @BindView(R.id.linkDescription)
        TextView linkDescription;
        @BindView(R.id.linkAuthor)
        TextView linkAuthor;
        @BindView(R.id.tvdownloadStatus)
        TextView tvdownloadStatus;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.youtubeView)
        ViewGroup youtubeView;
        @BindView(R.id.youtubeThumbnail)
        ImageView youtubeThumbnail;
        @BindView(R.id.ivRetry)
        ImageView ivRetry;
        @BindView(R.id.llCommentStatus)
        LinearLayout llCommentStatus;
        @BindView(R.id.commentStatus)
        TextView commentStatus;

        ItemViewHolder(View view) {
            super(view);
            // Fills every @BindView field through CirclesAdapter$ItemViewHolder_ViewBinding; a
            // layout missing any bound id throws here.
            ButterKnife.bind(this, view);
        }

        /**
         * Listeners are set again on every call, so each one captures the current circlesData and
         * position; a recycled holder never acts on its old item.
         */
        void bindView(CirclesData circlesData, int position) {
            // The placeholder is shown while the thumbnail loads and stays in place if the url is
            // null.
            GlideApp.with(context).load(circlesData.getSender_thumbnail_url()).placeholder(R.drawable.ic_person_gray_24dp).into(profilePicture);

            // The item object itself serves as a token; the callback below compares it by identity
            // to tell whether the holder has since been rebound.
            userName.setTag(circlesData);
            if (contactsDataRepository != null) {
                // The repository lookup runs on an io thread and its result is delivered on the
                // main thread, where views may be touched; this uses RxJava 1, which lets a null
                // result through to the callback.
                Observable
                        .fromCallable(() -> contactsDataRepository.getUserDetailsById(circlesData.getSender()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ContactsEntity>() {
                            @Override
                            public void call(ContactsEntity contactsEntity) {
                                // If the holder was rebound to another item before the lookup
                                // finished, the tag is now a different object, so this late result
                                // is dropped instead of overwriting the newer name.
                                if (userName.getTag() != circlesData) return;
                                if (contactsEntity == null) {
                                    userName.setText(circlesData.getSender_name());
                                } else {
                                    userName.setText(Helper.getUserName(contactsEntity));

                                }
                            }
                        });
            } else {
                userName.setText(circlesData.getSender_name());

            }

            // ERROR shows the retry text in the fixed color. Any other non-null status, or null,
            // hides the label, and only the download tap at the listener below makes it visible
            // again.
            if (circlesData.getDownloadStatus() != null) {
                if (circlesData.getDownloadStatus().equals("ERROR")) {
                    tvdownloadStatus.setTextColor(Color.parseColor("#fe0101"));
                    tvdownloadStatus.setText("Try again!");
                } else {
                    tvdownloadStatus.setVisibility(View.GONE);
                    tvdownloadStatus.setText("Downloading...");
                    tvdownloadStatus.setTextColor(Color.parseColor("#fe0101"));
                }
            } else {
                tvdownloadStatus.setVisibility(View.GONE);
            }

            // is_edited is an Integer, so the null check must come first or unboxing would throw;
            // only the value 1 adds the prefix.
            if (circlesData.is_edited() != null && circlesData.is_edited() == 1) {
                // new Date reads last_update as milliseconds since the epoch, and the same
                // formatter is used for the comment date below.
                date.setText("Edited on "+DateUtils.formatDateForCircle(context, new Date(circlesData.getLast_update())));
            } else {
                date.setText(DateUtils.formatDateForCircle(context, new Date(circlesData.getLast_update())));
            }

            // Video and link views start hidden for every bind; the media and link logic below
            // turns them back on only when this item needs them.
            circleVideo.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            // Selectable text plus LinkMovementMethod makes links inside the post text tappable.
            circleTitle.setTextIsSelectable(true);
            circleTitle.setMovementMethod(LinkMovementMethod.getInstance());
            circleTitle.setEllipsize(TextUtils.TruncateAt.END);
            if (circlesData.getMsg() != null && !circlesData.getMsg().isEmpty()) {
                circleTitle.setVisibility(View.VISIBLE);
                // allow_url_short equal to 1 limits the text to one ellipsized line; any other
                // value lets it wrap freely.
                if (circlesData.getAllow_url_short()==1) {
                    circleTitle.setSingleLine(true);
                    circleTitle.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    circleTitle.setSingleLine(false);
                }
                circleTitle.setText(circlesData.getMsg());
                // The link preview appears only when meta info exists and has a non-empty title;
                // with a title, the description, author and image come from the same meta info.
                if (circlesData.getMeta_info_json() != null){
                    linkView.setVisibility(View.VISIBLE);
                    circleTitle.setText(circlesData.getMsg());

                    if (circlesData.getMeta_info_json().getMeta_title() != null && ! circlesData.getMeta_info_json().getMeta_title().isEmpty()) {
                        linkView.setVisibility(View.VISIBLE);
                        linkTitle.setText(circlesData.getMeta_info_json().getMeta_title());
                        linkDescription.setText(circlesData.getMeta_info_json().getMeta_desc());
                        linkAuthor.setText(circlesData.getMeta_info_json().getMeta_author());
                        GlideApp.with(context).load(circlesData.getMeta_info_json().getMeta_image()).into(linkImage);
                    }else{
                        linkView.setVisibility(View.GONE);
                    }

                } else {
                    linkView.setVisibility(View.GONE);

                }
                // The case-insensitive test matches three YouTube address forms anywhere in the
                // text. A match shows the YouTube view and hides the link preview, even if that
                // preview was just enabled above.
                if (circlesData.getMsg().toLowerCase().contains("https://youtu.be/") || circlesData.getMsg().toLowerCase().contains("https://www.youtube.com/") || circlesData.getMsg().toLowerCase().contains("https://m.youtube.com/")) {
                    youtubeView.setVisibility(View.VISIBLE);
                    linkView.setVisibility(View.GONE);
                    // The first url that Helper.extractUrls finds in the text is taken as the
                    // video address, and CirclesHelper turns it into a video id.
                    String videoURL = Helper.extractUrls(circlesData.getMsg()).get(0);
                    String videoID = CirclesHelper.INSTANCE.getYoutubeVideoId(videoURL);
                    // The thumbnail is loaded only when an id was found, and its address is built
                    // by inserting the id into a fixed thumbnail url pattern.
                    if (!videoID.isEmpty()) {
                        String thumbnailPrefix = "https://img.youtube.com/vi/" + videoID + "/0.jpg";
                        GlideApp.with(context).load(thumbnailPrefix).into(youtubeThumbnail);
                    }
                } else {
                    youtubeView.setVisibility(View.GONE);
                }
            } else {
                // With no text, both the title and the YouTube view are hidden, whatever the meta
                // info holds.
                circleTitle.setVisibility(View.GONE);
                youtubeView.setVisibility(View.GONE);
            }

            // The layout depends on the media count: 1 shows a single image or a video, 2 shows
            // two large images, 3 shows one large image plus the two small tiles image1 and
            // image2, and 4 or more adds a +N overlay on the tiles.
            if (circlesData.getMoment_photos_json().size() > 0) {
                if (circlesData.getMoment_photos_json().size() == 1) {
                        // media_type 1 is drawn as a picture from media_url; any other value is
                        // treated as a video, drawn from media_thumb_url, with the play and type
                        // icons shown.
                        if (circlesData.getMoment_photos_json().get(0).getMedia_type() == 1) {
                            GlideApp.with(context).load(circlesData.getMoment_photos_json().get(0).getMedia_url()).into(circleBigImage);
                            circleBigImage.setVisibility(View.VISIBLE);
                            circleBigImage2.setVisibility(View.GONE);
                            moreImagesLayout.setVisibility(View.GONE);
                            bigImagesLayout.setVisibility(View.VISIBLE);
                            circleVideo.setVisibility(View.GONE);
                            videoImageView.setVisibility(View.GONE);
                            playPause.setVisibility(View.GONE);
                            videoMediaType.setVisibility(View.GONE);
                        } else {
                            GlideApp.with(context).load(circlesData.getMoment_photos_json().get(0).getMedia_thumb_url()).into(videoImageView);
                            circleBigImage.setVisibility(View.GONE);
                            circleBigImage2.setVisibility(View.GONE);
                            moreImagesLayout.setVisibility(View.GONE);
                            bigImagesLayout.setVisibility(View.GONE);
                            circleVideo.setVisibility(View.VISIBLE);
                            videoImageView.setVisibility(View.VISIBLE);
                            playPause.setVisibility(View.VISIBLE);
                            videoMediaType.setVisibility(View.VISIBLE);

                        }
                } else if (circlesData.getMoment_photos_json().size() == 2) {
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(0).getMedia_url()).into(circleBigImage);
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(1).getMedia_url()).into(circleBigImage2);

                    circleBigImage.setVisibility(View.VISIBLE);
                    circleBigImage2.setVisibility(View.VISIBLE);
                    moreImagesLayout.setVisibility(View.GONE);
                    bigImagesLayout.setVisibility(View.VISIBLE);
                } else if (circlesData.getMoment_photos_json().size() == 3) {
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(0).getMedia_url()).into(circleBigImage);
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(1).getMedia_url()).into(image1);
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(2).getMedia_url()).into(image2);

                    circleBigImage.setVisibility(View.VISIBLE);
                    circleBigImage2.setVisibility(View.GONE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    moreImagesLayout.setVisibility(View.VISIBLE);
                    bigImagesLayout.setVisibility(View.VISIBLE);
                    imagesNumber.setVisibility(View.GONE);
                    shade.setVisibility(View.GONE);
                } else {
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(0).getMedia_url()).into(circleBigImage);
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(1).getMedia_url()).into(image1);
                    GlideApp.with(context).load(circlesData.getMoment_photos_json().get(2).getMedia_url()).into(image2);

                    circleBigImage.setVisibility(View.VISIBLE);
                    circleBigImage2.setVisibility(View.GONE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    moreImagesLayout.setVisibility(View.VISIBLE);
                    bigImagesLayout.setVisibility(View.VISIBLE);
                    imagesNumber.setVisibility(View.VISIBLE);
                    // N is the media count minus 2, so five items show "+3".
                    String number = "+" + (circlesData.getMoment_photos_json().size() - 2);
                    imagesNumber.setText(number);
                    shade.setVisibility(View.VISIBLE);
                }
                // The download button appears whenever the post has at least one media item,
                // whatever the layout.
                downloadCircleContents.setVisibility(View.VISIBLE);
            } else {
                moreImagesLayout.setVisibility(View.GONE);
                bigImagesLayout.setVisibility(View.GONE);
                downloadCircleContents.setVisibility(View.GONE);
            }

            // Each tap rebuilds the url list and passes the index of the tapped tile: the large
            // image is 0, the second large image and image1 are 1, and image2 is 2.
            circleBigImage.setOnClickListener(view -> circleClickListener.onImageClicked(buildPicturesList(circlesData), 0));
            circleBigImage2.setOnClickListener(view -> circleClickListener.onImageClicked(buildPicturesList(circlesData), 1));
            image1.setOnClickListener(view -> circleClickListener.onImageClicked(buildPicturesList(circlesData), 1));
            image2.setOnClickListener(view -> circleClickListener.onImageClicked(buildPicturesList(circlesData), 2));
            videoImageView.setOnClickListener(view -> circleClickListener.onVideoClicked(position));
            // The status label is made visible before the callback, so feedback appears at once;
            // its text comes from the status set during the last bind.
            downloadCircleContents.setOnClickListener(view -> {
                tvdownloadStatus.setVisibility(View.VISIBLE);
                circleClickListener.onDownloadContentClicked(position);
            });

            // Both the picture and the name open the same profile callback.
            profilePicture.setOnClickListener(view -> circleClickListener.onProfileClicked(position));
            userName.setOnClickListener(view -> circleClickListener.onProfileClicked(position));


            if (circlesData.getPlace() != null && !circlesData.getPlace().isEmpty()) {
                circleLocation.setVisibility(View.VISIBLE);
                circleLocation.setText(circlesData.getPlace());
            } else {
                circleLocation.setVisibility(View.GONE);
            }

            // Exactly 1 uses the singular string, and every other count, 0 included, uses the
            // plural.
            String likesString;
            likesNumber = circlesData.getNo_of_likes();
            if (likesNumber == 1) {
                likesString = likesNumber + " " + context.getString(R.string.like);
            } else {
                likesString = likesNumber + " " + context.getString(R.string.likes);
            }
            circleLikes.setText(likesString);

            // The like icon depends only on whether memberId is in the likes list, not on the
            // count.
            if (circlesData.getLikes().contains(memberId)) {
                circleLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_selected_24dp, 0, 0, 0);
            } else {
                circleLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_light_24dp, 0, 0, 0);
            }

            // The tap first tells the listener the old state, then toggles memberId in the likes
            // list and writes a local label. It leaves no_of_likes unchanged, so the count shown
            // after the redraw comes from whatever the listener stores there. Example: count 4 and
            // not yet liked gives liked=false to the listener, the label "5 likes", a selected
            // icon, and memberId added to the list.
            circleLikes.setOnClickListener(view -> {
                likesNumber = circlesData.getNo_of_likes();
                circleClickListener.onLikeClicked(position, circlesData.getLikes().contains(memberId));
                String likes;
                if (!circlesData.getLikes().contains(memberId)) {
                    ++likesNumber;
                    circlesData.getLikes().add(memberId);
                    circleLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_selected_24dp, 0, 0, 0);
                    likes = likesNumber + " " + context.getString(R.string.likes);
                } else {
                    --likesNumber;
                    circleLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_light_24dp, 0, 0, 0);
                    // Unliking from 2 gives 1, so the singular string is used; from 5 it gives "4
                    // likes".
                    if (likesNumber == 1) {
                        likes = 1 + " " + context.getString(R.string.like);
                    } else {
                        likes = likesNumber + " " + context.getString(R.string.likes);
                    }
                    circlesData.getLikes().remove(memberId);
                }
                circleLikes.setText(likes);
                // Every row is rebound, so this row's icon and text are recomputed from the item's
                // likes list and no_of_likes.
                notifyDataSetChanged();
            });

            // disable_comments equal to 0 shows the comment button; any other value hides it.
            circleCommentLayout.setVisibility(circlesData.getDisable_comments() == 0?View.VISIBLE:View.GONE);
            String commentsString;
            if (circlesData.getNo_of_comments() == 1) {
                commentsString = circlesData.getNo_of_comments() + " " + context.getString(R.string.comment);
            } else {
                commentsString = circlesData.getNo_of_comments() + " " + context.getString(R.string.comments);
            }
            circleComments.setText(commentsString);
            circleCommentLayout.setOnClickListener(view -> circleClickListener.onCommentClicked(position));

            // Only the first comment in the item's list is previewed; an empty list hides the
            // preview, though its tap listener is still set further down.
            if (circlesData.getComments().size() > 0) {
                lastCommentLayout.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(circlesData.getComments().get(0).getSender_thumbnail_url()).circleCrop().error(R.drawable.ic_person_gray_24dp).into(commenterPicture);
                 // A status of 0 shows the sending text without the retry icon, -1 shows the retry
                 // text with the icon, and null or any other value hides the status row.
                 if (circlesData.getComments().get(0).getStatus() != null){
                if (circlesData.getComments().get(0).getStatus() == 0){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.sending));
                    ivRetry.setVisibility(View.GONE);
                }else if (circlesData.getComments().get(0).getStatus() == -1){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.retry));
                    ivRetry.setVisibility(View.VISIBLE);
                }else {
                    llCommentStatus.setVisibility(View.GONE);
                }
                }else {
                    llCommentStatus.setVisibility(View.GONE);
                }


                // A one-element array lets the anonymous Runnable write the count, because
                // captured locals must be effectively final.
                final Integer[] lines = {0};
                // post defers the check until after layout, when getLineCount reflects the wrapped
                // text. The comment text is set further down in this method, but the Runnable runs
                // only after bindView returns, so it sees the new text.
                commentText.post(new Runnable() {
                    @Override
                    public void run() {
                        lines[0] = commentText.getLineCount();
                        // Read more stays hidden only if the message has at most 5 explicit lines
                        // and also wraps to at most 5. Example: 3 lines that wrap to 7 show Read
                        // more and cap the view at 5 lines.
                        if (countLines(circlesData.getComments().get(0).getMsg().toString())<=5 && lines[0] <=5){
                            readMore.setVisibility(View.GONE);
                            commentText.setMaxLines(Integer.MAX_VALUE);
                        }else {
                            readMore.setVisibility(View.VISIBLE);
                            readMore.setText(context.getString(R.string.read_more));
                            commentText.setMaxLines(5);
                        }
                    }
                });

                // The toggle compares the current label with the read_more string; the other label
                // is the literal "Read Less", and each state sets the matching line limit.
                readMore.setOnClickListener(v ->{
                    if (readMore.getText().equals(context.getString(R.string.read_more))){
                        readMore.setText("Read Less");
                        commentText.setMaxLines(Integer.MAX_VALUE);
                    }else {
                        readMore.setText(context.getString(R.string.read_more));
                        commentText.setMaxLines(5);
                    }
                });
                // The same identity guard as for userName, keyed on the post rather than the
                // comment, so rebinding to another post discards a late commenter name.
                commenterName.setTag(circlesData);
                if (contactsDataRepository != null) {
                    Observable
                            .fromCallable(() -> contactsDataRepository.getUserDetailsById(circlesData.getComments().get(0).getSender()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ContactsEntity>() {
                                @Override
                                public void call(ContactsEntity contactsEntity) {
                                    if (commenterName.getTag() != circlesData) return;
                                    if (contactsEntity == null) {
                                        commenterName.setText(circlesData.getComments().get(0).getSender_name());
                                    } else {
                                        commenterName.setText(Helper.getUserName(contactsEntity));

                                    }
                                }
                            });
                } else {
                    commenterName.setText(circlesData.getComments().get(0).getSender_name());
                }
                commentText.setText(circlesData.getComments().get(0).getMsg());
                // The sent time is read as milliseconds since the epoch, like last_update above.
                commentDate.setText(DateUtils.formatDateForCircle(context, new Date(circlesData.getComments().get(0).getSent())));
            } else {
                lastCommentLayout.setVisibility(View.GONE);
            }
            // This listener is set even when the preview is hidden, so it takes effect whenever a
            // later item shows the preview.
            lastCommentLayout.setOnClickListener(view -> circleClickListener.onCommentClicked(position));
            // Like and forward controls are visible for every post; only the comment button
            // depends on item data.
            circleLikeLayout.setVisibility(View.VISIBLE);
            forwardLayout.setVisibility(View.VISIBLE);
            // isOwner compares sender with memberId by equals, so it is true only for the current
            // member's own posts.
            more.setOnClickListener(view -> circleClickListener.onMoreClicked(position, circlesData.getSender().equals(memberId)));
            forwardLayout.setOnClickListener(view -> circleClickListener.onForwardClicked(position));
            youtubeView.setOnClickListener(view -> circleClickListener.onYoutubeVideoClicked(position));
            // Unlike the other listeners, this one reads getAdapterPosition and the first comment
            // when tapped. The position is RecyclerView.NO_POSITION (-1) if the row is no longer
            // in the adapter.
            ivRetry.setOnClickListener(view -> circleClickListener.onRetryCommentClicked(getAdapterPosition(), circlesData.getComments().get(0)));
            linkView.setOnClickListener(view -> circleClickListener.onLinkViewClicked(position));

        }
    }
    /**
     * Splits on CRLF, CR or LF, so each style of line break counts once. split drops trailing
     * empty strings, so "a", a newline, "b", a newline counts 2, and an empty string counts 1.
     */
    private int countLines(String str) {
        String[] lines = str.split("\r\n|\r|\n");
        return  lines.length;
    }
}
