/*
 * Lets the user pick a lock-screen background, either from bundled asset images or from a photo
 * chosen in a picker dialog and cropped square, previews the choice, and stores it when the store
 * button is clicked. After the view is built, onActivityCreated runs a BackImagesLoader on a
 * single background thread. A message with what == 1 reaching handleMessage then fills the grid
 * from backImgs and restores the preview from AppSettings. Grid clicks set assetSelected and
 * selectedIndex, or open the image picker. The store click reads those fields, and for photos the
 * cropFile written in onActivityResult, so picking must come before storing.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.FileUtil;
import com.raltavio.common.utils.crop.Crop;
import com.raltavio.keyguard.cover.rectangular.activities.entity.BackImgBean;
import com.raltavio.keyguard.cover.rectangular.adapter.BackgroundAdapter;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.widgets.ImagePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundPickerFragment extends BackListener implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener {

    private BackgroundAdapter systemBgAdapter;

    private ImageView previewView;
    AppSettings settings;
    /**
     * Thumbnail beans built from the bg_small assets; handleMessage hands this list to the grid
     * adapter, so grid position i is index i here.
     */
    List backImgs=new ArrayList();
    /**
     * Bound to the looper of the thread that constructs the fragment, so handleMessage runs there
     * rather than on the executor thread.
     */
    Handler handler =new Handler(this);
    /**
     * Full-size asset names from bg_big, looked up by grid position; it stays null until loading
     * finishes, and onItemClick treats null as having no assets.
     */
    String[] bigAssets=null;
    /**
     * True while the preview shows a bundled asset and false once the picker dialog has been
     * opened; the store click branches on it. Because it starts true and selectedIndex starts at
     * 0, storing before any grid click saves asset index 0.
     */
    private boolean assetSelected=true;
    private final int pickerType =1;
    /**
     * A single worker thread, so load tasks run one at a time; onDestroy shuts it down.
     */
    private ExecutorService executor=Executors.newSingleThreadExecutor();
    /**
     * Destination of the latest crop, set when a picked image comes back; the photo branch of the
     * store click copies from it.
     */
    private File cropFile;
    int selectedIndex;

    // fills the big asset names and the thumbnail list from the bundled assets
    static void loadBackImages(BackgroundPickerFragment fragment) {
        // Replaces the list rather than appending to it, so loading again adds no duplicate
        // thumbnails. Every bean gets position 0; only list order ties a thumbnail to the bg_big
        // entry with the same index.
        fragment.backImgs = new ArrayList();
        fragment.bigAssets = CoverImageUtils.getAssertList(fragment.getActivity(), "bg_big");
        for (String name : CoverImageUtils.getAssertList(fragment.getActivity(), "bg_small")) {
            BackImgBean bean = new BackImgBean();
            bean.setUrl(name);
            bean.setPosition(0);
            fragment.backImgs.add(bean);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here because handleMessage needs settings, the adapter and previewView, which
        // onViewCreated sets up before this callback.
        executor.execute(new BackImagesLoader(this));
    }

    @Override
    public void onDestroy() {
        // shutdown lets a running task finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
     // Request 9162 with RESULT_OK: the chosen image's Uri is cropped to a square into a new file
     // under AppConfig.CROP_PATH. The file is named with the current milliseconds, so each crop
     // gets its own file, and the crop flow reports back to this fragment.
     if( requestCode==9162&&resultCode==Activity.RESULT_OK){
         Uri source = data.getData();
         File outputDir=new File(AppConfig.CROP_PATH);
         // mkdirs creates any missing parent directories before the crop file is written there.
         if(!outputDir.exists()){
             outputDir.mkdirs();
         }
         cropFile = new File(AppConfig.CROP_PATH, System.currentTimeMillis() + "crop.jpg");
         Uri destination = Uri.fromFile(cropFile);
         Crop.of(source, destination).asSquare().start(getActivity(), this);
     }
    else if (requestCode == 6709) {
        // A successful crop previews cropFile at 500 by 400. Result code 404 shows the crop error
        // message in a short toast instead, and any other result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            CacheUtils.setImageLoaderSize(getActivity(),500,400).displayImage("file://" + cropFile.getPath(), previewView);
        } else if (resultCode == 404) {
            Toast.makeText(getActivity(), Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

        }

    @Override
    public boolean handleMessage(Message msg) {
        // what == 1 means loading finished and the grid gets backImgs. The preview shows the
        // stored photo only when the stored type is 2 and the file still exists in the background
        // directory, which is the pair the photo store path writes; otherwise it shows the bundled
        // bg_big_0 drawable.
        if (msg.what == 1) {
            systemBgAdapter.setData(backImgs);
            String bgBackgroung=PathUtils.getBackgroundPath(getActivity())+ File.separator+settings.get_selected_background_path();
            int bgTYpe= settings.get_selected_background_type();
            File file = new File(bgBackgroung);
            if(file.exists()&&2==bgTYpe) {
                CacheUtils.getInstance(getActivity()).displayImage("file://"+bgBackgroung,previewView);
            }
            else{
                previewView.setImageResource(R.drawable.bg_big_0);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which is empty for a
        // plain Handler.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_bg_sys_store:
                // Assets are saved by BackgroundSaveTask using the selected grid index; photos are
                // copied here from cropFile.
                if(assetSelected){
                    new BackgroundSaveTask(this).execute(selectedIndex);
                }else{
                    File src=cropFile;
                    // A name built from the current milliseconds keeps earlier stored photos from
                    // being overwritten.
                    String name = "bg_photo_" + System.currentTimeMillis() + ".png";
                    String destPath = PathUtils.getBackgroundPath(getActivity())+File.separator+name;
                    // copyFile returning 0 counts as success, and only then are type 2 and the
                    // file name saved, so a failed copy leaves the previous background setting in
                    // place.
                    if(FileUtil.copyFile(src, destPath) == 0) {
                        settings.set_selected_background_type(2);
                        settings.set_selected_background_path(name);
                        CacheUtils.setImageLoaderSize(getActivity(),500,400).displayImage("file://"+destPath, previewView);
                        CustomToast.makeText(getActivity(), R.string.setting_back_store_success).show();
                    } else {
                        CustomToast.makeText(getActivity(), R.string.setting_back_store_failure).show();
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.setting_bg_desktop_systemlib, container, false);
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions inside bigAssets select an asset; a position at or past its end opens the
        // picker, and so does every position while bigAssets is null. With 10 big assets, position
        // 9 previews bg_big entry 9 and position 10 opens the dialog.
        if(bigAssets!=null&&bigAssets.length>position){
            selectedIndex=position;
            CacheUtils.getInstance(getActivity()).displayImage("assets://bg_big/"+bigAssets[position]+"",previewView);
            assetSelected=true;
        }
        else{
                // The dialog is created once and reused, and its item listener is set again on
                // every open.
                if(bgDialog==null) {
                    bgDialog = new ImagePickerDialog(getActivity(), R.style.theme_dialog);
                }
                bgDialog.setTitle(R.string.setting_dilog_title_bg);
                bgDialog.show();
                bgDialog.setOnItemClickListener(dialogItemClickListener);
                // Set as soon as the dialog opens, so the next store click takes the photo path.
                assetSelected=false;
        }
    }


    /**
     * Built once per fragment and attached to the picker dialog each time it opens.
     */
    public AdapterView.OnItemClickListener dialogItemClickListener=new BackgroundDialogItemListener(this);
    ImagePickerDialog bgDialog=null;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded here, before the background load completes, because handleMessage and the store
        // click both read or write it.
        settings = AppSettings.load(getActivity());
        Button cancelBtn = (Button) view.findViewById(R.id.btn_setting_bg_sys_cancel);
        Button storeBtn = (Button) view.findViewById(R.id.btn_setting_bg_sys_store);
        cancelBtn.setOnClickListener(this);
        storeBtn.setOnClickListener(this);
        previewView = (ImageView) view.findViewById(R.id.img_view_setting_bg_choose);
        GridView systemLibGd = (GridView) view.findViewById(R.id.grid_setting_system_bg);
        systemBgAdapter = new BackgroundAdapter(getActivity());
        systemLibGd.setAdapter(systemBgAdapter);
        systemLibGd.setOnItemClickListener(this);
    }

}
