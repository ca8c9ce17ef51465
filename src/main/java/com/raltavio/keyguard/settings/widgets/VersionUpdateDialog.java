/*
 * Content dialog for a version update that shows a version title, update notes, update and cancel
 * buttons, a progress panel and an acknowledge button. The constructor hides the base dialog's
 * bottom bar, loads the update layout and wires the acknowledge button to dismiss the dialog; the
 * update and cancel buttons get listeners only from callers. The show methods toggle panels so a
 * caller can switch between the notes view and the progress view. Text setters come in pairs that
 * take either a string resource id or a String.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.dialog.KContentDialog;

public final class VersionUpdateDialog extends KContentDialog {

    private Button updateButton;// 升级按钮
    private TextView currentVersionText;// 当前版本号
    private TextView updateContentText;// 当前可升级内容
    private Button cancelButton;// 取消按钮
    private TextView progressContentText;// 进度文本
    private LinearLayout contentContainer;// 内容Container
    private LinearLayout progressContainer;// 进度Container
    private LinearLayout bottomContainer;// 底部Container
    private Button knowButton;

    public VersionUpdateDialog(Context context) {
        super(context);
        // bottom_layout belongs to the base dialog, so it is looked up before the centre content
        // is set. It is separate from bottom_layout_version, which showBottomContainer controls.
        LinearLayout bottomLayout = (LinearLayout) this.findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        setCenterContentView(R.layout.kdialog_version_update);

        currentVersionText = (TextView) findViewById(R.id.kdialog_current_version);
        updateContentText = (TextView) findViewById(R.id.kdialog_update_content);

        progressContentText = (TextView) findViewById(R.id.kdialog_progress_content);

        updateButton = (Button) findViewById(R.id.kdialog_update_sure);
        cancelButton = (Button) findViewById(R.id.kdialog_update_cancel);
        knowButton = (Button) findViewById(R.id.setting_about_version_know);
        // The acknowledge button dismisses the dialog by default; showKnowBtn only changes whether
        // it is visible.
        knowButton.setOnClickListener(new VersionUpdateDismissListener(VersionUpdateDialog.this));

        bottomContainer = (LinearLayout) findViewById(R.id.bottom_layout_version);
        progressContainer = (LinearLayout) findViewById(R.id.kdialog_update_progress);
        contentContainer = (LinearLayout) findViewById(R.id.kdialog_container_content_update);
    }

    /**
     * 隐藏文本内容
     */
    public final void hideContent() {
        // Hides only the notes text; contentContainer stays visible.
        updateContentText.setVisibility(View.GONE);
    }

    /**
     * 设置标题 当前版本号
     *
     * @param verName
     */
    public final void setCurrentVersion(String verName) {
        // Writes the same text view as setVerisonTitle(String).
        currentVersionText.setText(verName);
    }

    /**
     * 设置进度内容
     *
     * @param content
     */
    public final void setProgressContent(int content) {
        // The id is resolved through the dialog's context, and an unknown id makes getString
        // throw.
        progressContentText.setText(getContext().getResources().getString(content));
    }

    /**
     * 设置进度内容
     *
     * @param content
     */
    public final void setProgressContent(String content) {
        progressContentText.setText(content);
    }

    /**
     * 设置button监听事件
     *
     * @param okClickListener
     */
    public final void setUpdateButton(View.OnClickListener okClickListener) {
        // This class sets no listener of its own on the update button.
        this.updateButton.setOnClickListener(okClickListener);
    }

    /**
     * 设置升级内容
     *
     * @param content
     */
    public final void setUpdateContent(int content) {
        updateContentText.setText(getContext().getResources().getString(content));
    }

    /**
     * 设置升级内容
     *
     * @param content
     */
    public final void setUpdateContent(String content) {
        updateContentText.setText(content);
    }

    /**
     * 设置标题 当前版本号
     *
     * @param verName
     */
    public final void setVerisonTitle(int verName) {
        currentVersionText.setText(getContext().getResources().getString(verName));
    }

    /**
     * 设置标题 当前版本号
     *
     * @param verName
     */
    public final void setVerisonTitle(String verName) {
        currentVersionText.setText(verName);
    }

    /**
     * 设置button监听事件
     *
     */
    public final void setcancleButton(View.OnClickListener cancelClickListener) {
        // Like the update button, the cancel button gets its only listener from this call.
        this.cancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * 设置底部栏是否显示
     *
     * @param isVisible
     */
    public final void showBottomContainer(boolean isVisible) {
        // Controls bottom_layout_version, not the base bar that the constructor hides.
        if (isVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    public final void showKnowBtn(boolean isVisible) {
        if (isVisible) {
            knowButton.setVisibility(View.VISIBLE);
        } else {
            knowButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进度
     *
     * @param isVisible
     */
    public final void showProgressContainer(boolean isVisible) {
        // After this call exactly one of the two panels is visible: true shows progress and hides
        // the notes, and false does the reverse.
        if (isVisible) {
            progressContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题是否显示
     *
     * @param isVisible
     */
    public final void showUpdateTitle(boolean isVisible) {
        // GONE removes the title from the layout entirely, unlike INVISIBLE, so the content below
        // moves up.
        if (isVisible) {
            currentVersionText.setVisibility(View.VISIBLE);
        } else {
            currentVersionText.setVisibility(View.GONE);
        }
    }
}
