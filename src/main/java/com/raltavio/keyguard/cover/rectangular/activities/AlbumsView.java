/*
 * Cover panel that pages through photos in a ViewPager, with a close button, a delete button, a
 * confirmation dialog whose left button gets DeletePhotoClickListener, and a no-photo layout kept
 * invisible until showNoPhotoLayout reveals it. The constructor inflates the layout at the cover
 * window height. initView2 then builds four full-size ImageViews for the pages, wires the
 * listeners and posts AlbumLoadRunnable, so loading happens after construction. Package-level
 * static helpers take the view as a parameter and work on its fields. initKviewDialog stores the
 * dialog in confirmDialog until clearConfirmDialog drops it.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.app.Dialog;
import android.content.Context;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.helpers.CameraHelper;
import com.raltavio.keyguard.cover.rectangular.adapter.BottomButtonDialog;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumsView extends CoverPanelView {

    private ViewPager photoPager;
    private ImageView deleteButton;
    private ImageView closeButton;

    View noPhotoLayout;
    BottomButtonDialog confirmDialog;

    /**
     * Page views for the pager, filled with four ImageViews in initView2 and null until then.
     */
    List photoViews;
    List photoList = new ArrayList();
    int currentIndex;
    Bundle pageState = new Bundle();

    /**
     * Created with this during field initialization, before the constructor body runs, and
     * attached to the pager only in initView2.
     */
    PagerAdapter pagerAdapter = new PhotoPagerAdapter(this);


    /**
     * Needs the content set first, since every findViewById here looks inside the inflated albums
     * layout. The page ImageViews use CENTER_CROP, so a photo fills its page and the overflow is
     * cut off.
     */
    private void initView2() {
        photoViews = new ArrayList();
        // Four page views are built up front, each filling its parent.
        for (int i = 0; i < 4; i++) {
            ImageView photoView = new ImageView(getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoViews.add(photoView);
        }
        closeButton = (ImageView) findViewById(R.id.albums_close);
        deleteButton = (ImageView) findViewById(R.id.albums_delete);
        noPhotoLayout = findViewById(R.id.albums_no_photo_layout);
        noPhotoLayout.setVisibility(View.INVISIBLE);
        photoPager = (ViewPager) findViewById(R.id.albums_viewpager);
        // The adapter is attached before the page-change listener and before loading is posted, so
        // the pager already has its adapter when data arrives.
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(new HomePageChangeListener(this));
        closeButton.setOnClickListener(new ResultClickListener(this));
        deleteButton.setOnClickListener(new AlbumPickClickListener(this));
        // Handler() binds to the current thread's Looper, and the post defers AlbumLoadRunnable to
        // a later turn of that loop, after the constructor has returned.
        new Handler().post(new AlbumLoadRunnable(this));
    }

    /**
     * Reads the EXIF orientation of the photo and returns it in degrees.
     */
    static int getPhotoRotation(String path) {
        int degree = 0;
        try {
            // Orientation 1 is the default when the tag is missing. Only 3, 6 and 8 map to a
            // rotation, so any other value, mirrored ones included, yields 0.
            switch (new ExifInterface(path).getAttributeInt("Orientation", 1)) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and reported as 0 degrees.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Shows the "no photo" layout and wires its close button and touch handling.
     */
    static void showNoPhotoLayout(AlbumsView view) {
        view.noPhotoLayout.setVisibility(View.VISIBLE);
        // The no-photo close button gets the same ResultClickListener as the main close button.
        view.noPhotoLayout.findViewById(R.id.albums_no_photo_close).setOnClickListener(new ResultClickListener(view));
        view.noPhotoLayout.setOnTouchListener(new NoPhotoTouchListener(view));
    }

    /**
     * Forgets the stored confirmation dialog; the return value is always null.
     */
    static BottomButtonDialog clearConfirmDialog(AlbumsView view) {
        view.confirmDialog = null;
        return null;
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }

    public AlbumsView(Context context) {
        super(context);
        requestNoTitle();
        View rootView = LinearLayout.inflate(getContext(), R.layout.albums_view, null);
        // Width fills the parent, and height comes from the cover window dimension, converted from
        // float pixels by truncation.
        ViewGroup.LayoutParams params = getParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.coverwindow_heihgt));
        rootView.setLayoutParams(params);
        setContent(rootView);
        // Must follow setContent, because initView2 looks up views in the inflated layout.
        initView2();
        nofityOpenActivityOnOpenPhoneCover(AlbumsView.class);
        setOpenCoverNotByTime(true);

    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On leaving the window, the base class's dialog close runs and the shared custom toast is
        // cancelled.
        closeMKDialog();
        cancelToast();
    }

    /**
     * 启动View的方法,外面调用
     *
     * @param view
     */
    public static void startAlbumsView(CoverPanelView view) {
        view.startView(AlbumsView.class);
    }

    @Override
    protected final void openActivity() {
        super.openActivity();
        // Runs the base openActivity first, then hands the context to CameraHelper for the album.
        CameraHelper.openAlbum(getContext());
    }


    public void showToast(Context paramContext, int resource_id) {

        // Looks the string up in this view's resources and shows it through the panel's showTips.
        showTips(getResources().getString(resource_id));
    }

    public void cancelToast() {
        CustomToast.cancelKToast();
    }

    @Override
    protected final Dialog initKviewDialog() {
        // Each call builds a new dialog and replaces the one held in confirmDialog. Both button
        // listeners and the cancel listener are bound to this view.
        confirmDialog = new BottomButtonDialog(getContext());
        confirmDialog.setContentResource(R.string.album_delete_photo).
                setLeftButton(new DeletePhotoClickListener(this)).// 删除照片
                setRightButton(new DismissDialogClickListener(this))// 关闭窗口
                .show();

        confirmDialog.setOnCancelListener(new DialogCancelListener(this));// 监听取消动作
        confirmDialog.show();
        // Touching outside or pressing back cancels the dialog, which then reaches
        // DialogCancelListener.
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setCancelable(true);
        return confirmDialog;
    }
}
