/*
 * Carries one progress value captured when posted and, on the handler's thread, passes it to
 * freshPlaySeekbar.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

// 用于主线程播放间的进度条
final class ProgressRunnable implements Runnable {
    final YuanhanPlayerBarView owner;
    final int progress;
    
    ProgressRunnable(YuanhanPlayerBarView owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }
    
    @Override
    public final void run() {
        // 刷新当前页面的播放界面
        owner.freshPlaySeekbar(this.progress);
    }
};
