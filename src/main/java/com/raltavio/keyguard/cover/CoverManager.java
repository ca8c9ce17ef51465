/*
 * Builds the single cover window chosen from the cover type and window form settings, registers
 * that window's panels, and switches which panel is visible. The constructor creates the window,
 * turns each panel class it lists into an instance through getPanel, and keeps the instances in
 * the panels map keyed by class, in the window and in panelGroup. showCoverPanel changes the
 * visible panel directly or through the panels' animations and records it in lastShownPanel.
 * showWindow and hideWindow add and remove the window's container through the WindowManager.
 */
package com.raltavio.keyguard.cover;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.fanshaped.FanShapedWindow;
import com.raltavio.keyguard.cover.page.HomeCoverWindow;
import com.raltavio.keyguard.cover.round.RoundCoverWindow;
import com.raltavio.keyguard.cover.side.SideCoverWindow;
import com.raltavio.keyguard.cover.simplecover.SimpleFullCover;
import com.raltavio.keyguard.cover.dot.DotCover;
import com.raltavio.keyguard.cover.yuanhan.YuanhanCover;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({ "unchecked" })
public final class CoverManager {

    private Context context;

    private WindowManager windowManager;
    // Null when no constructor case matches; showWindow and hideWindow then return at once.
    private CoverWindow coverView;

    // Panel instances keyed by their Class; addCoverPanel stores a class only if it is not yet a
    // key.
    private Map panels;
    // Holds the window and each panel passed to addCoverPanel; isCalling is answered by it.
    public final ListenerHub panelGroup;

    // Class of the panel last shown, or null before any show and after hideAllPanels;
    // showCoverPanel ignores a request for this same class.
    private Class lastShownPanel;
    
    // Window form read from settings. It picks the window for cover type 8 (0 round, 1 side, 2
    // fan-shaped), and a value of 2 enables the fan-shaped in-animation in showCoverPanel.
    private int windowForm=0;

	// Panels are registered before the window joins panelGroup, and all are hidden before
	// allPanelsIsReady, so the window is readied only while no panel is visible.
	public CoverManager(final Context context) {
		this.context = context;
		this.panels = new HashMap();
		this.panelGroup = new ListenerHub();
		
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		final int app_style = CoverHelper.getCoverType();
		Logger.i("createPanelWindow() -- app_style:" + app_style);
		windowForm=StyleSettings.getcoverWindowForm();
		// Unlisted types leave coverView null, as does type 8 with a window form other than 0, 1
		// or 2. In that case no panels are registered.
		switch (app_style) {
		case 2:
			coverView = new FanShapedWindow(this);
			break;
		case 3:
			coverView = new SimpleFullCover(this);
			break;
		case 5:
			coverView = new RoundCoverWindow(this);
			break;
		case 6:
			coverView = new SideCoverWindow(this);
			break;
		case 8:// 根据封面窗口形态选择
			
			if (windowForm==0) {
				coverView = new RoundCoverWindow(this);
			} else if(windowForm==1) {
				coverView = new SideCoverWindow(this);
			} else if (windowForm == 2) {
				coverView = new FanShapedWindow(this);
			}
			break;
		case 9:
			coverView = new HomeCoverWindow(this);
			break;
		case 10:
			coverView = new DotCover(this);
			break;
		case 11:
			coverView = new SimpleFullCover(this);
			break;
		case 12:
			coverView = new YuanhanCover(this);
			break;
		default:
			break;
		}

		if (coverView != null) {
			if (coverView.getPanels() != null) {
				addCoverPanel(coverView.getPanels());
			}
			panelGroup.add(coverView);
			hideAllPanels(); // 后隐藏所有Panels
			coverView.allPanelsIsReady(); // 初始完成
		}
	}
	
	/**
	 * 开始执行动画
	 */
	private static final void startAnimation2(CoverPanel outPanel, CoverPanel inPanel, boolean inAnimation) {
		// With inAnimation true the incoming panel runs its in-animation and is given the outgoing
		// panel; with false the outgoing panel runs its out-animation and is given the incoming
		// one. Nothing happens when inPanel is null or has no view.
		Logger.i("startAnimation() -- outPanel:" + outPanel + ", inPanel:" + inPanel + ", visible:" + inAnimation);
		if (inPanel != null) {
			if (inPanel.getView() == null) {
				Logger.e("view 为null....");
				return;
			}

			final Animation animation = (inAnimation ? inPanel.getInAnimation() : outPanel.getOutAnimation());
			final CoverPanel panel = (inAnimation ? inPanel : outPanel);
			// With no animation the chosen panel is shown or hidden at once, so the switch still
			// completes.
			if (animation == null) {
				Logger.e("animation 为null....");
				CoverManager.setPanelVisible(panel, inAnimation);
				return;
			}

			if (!inAnimation)
				outPanel.excuteOutAnimation(inPanel);
			else
				inPanel.excuteInAnimation(outPanel);
		}
	}


    // Sets the view VISIBLE or GONE and calls onVisibilityChanged only when the visible state
    // flips; an INVISIBLE view counts as hidden. Returns false, doing nothing, when the panel or
    // its view is null.
    private static final boolean setPanelVisible(final CoverPanel panel, final boolean visible) {
        boolean isSuccess = true;
        if (panel == null || panel.getView() == null) {
            isSuccess = false;
        } else {
            final boolean originalVisible = panel.getView().getVisibility() == View.VISIBLE;
            panel.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
            if (originalVisible != visible) {
                panel.onVisibilityChanged(visible);
            }
        }
        return isSuccess;
    }

    // Elements are cast to Class; null entries and classes getPanel cannot instantiate are
    // skipped. A class already in the map keeps its instance and is not added to the window again,
    // but it still goes to panelGroup.add. New panels need coverView set.
    public final void addCoverPanel(Collection panelsPer) {
        Logger.d("添加了多少个panel：" + panelsPer.size());
        for (Iterator iterator = panelsPer.iterator(); iterator.hasNext();) {
            Class cls = (Class) iterator.next();
            if (cls == null) {
                continue;
            }

            CoverPanel panel = getPanel(cls);
            if (panel == null) {
                continue;
            }
            if (!panels.containsKey(cls)) {
                panel.setWindow(coverView);
                panels.put(cls, panel);
                coverView.addView(panel);
            }
            panelGroup.add(panel);
        }
    }

    // Panels leave panelGroup, are reported hidden and are then destroyed. The manager and the
    // cover window are removed last, then the content views are dropped. The panels map keeps its entries.
    public final void destory() {
        for (Iterator iterator = panels.keySet().iterator(); iterator.hasNext();) {
            Class cls = (Class) iterator.next();
            panelGroup.remove(panels.get(cls));
            ((CoverPanel) panels.get(cls)).onVisibilityChanged(false);
            ((CoverPanel) panels.get(cls)).onViewDestroyed();
        }
        panelGroup.remove(this);
        if (coverView != null) {
            panelGroup.remove(coverView);
            if (coverView.getContentContainer() != null) {
                coverView.getContentContainer().removeAllViews();
            }
        }
    }

    public final Context getContext() {
        return context;
    }

    // Returns only a registered panel; unlike getPanel it never creates one, so an unknown class
    // gives null.
    public final CoverPanel getCoverPanel(Class panelClass) {
        if (!panels.containsKey(panelClass)) {
            return null;
        } else {
            return (CoverPanel) panels.get(panelClass);
        }
    }

    // For an unregistered class this creates a fresh instance through the public no-argument
    // constructor without storing it. A null class or any failure, such as a class that is not a
    // CoverPanel, is logged and gives null.
    public final CoverPanel getPanel(Class cls) {
		if (panels.containsKey(cls)) {// 如果从一个panel切换到另一个panel，会从这个Map中取。
			return (CoverPanel) panels.get(cls);
		}

		// 初始加载，取到对应的panel类
		CoverPanel coverPanel = null;
		try {
			if (cls != null) {
				Logger.w(cls.getName());
				coverPanel = (CoverPanel) cls.newInstance();
			} else {
				Logger.w("cls is null.");
			}
		} catch (Exception e) {
			Logger.w(e);
		}
		return coverPanel;
	}

    public final void goBack(boolean flag) {
        showCoverPanel(lastShownPanel, flag, false);
    }

    // Any panel whose isOpenActivityActive returns true gets openActivity right after being
    // hidden. Clearing lastShownPanel means the next showCoverPanel is never skipped as a repeat.
    public final void hideAllPanels() {
        Logger.i("hideAllPanels()");
        CoverPanel coverPanel;
        for (Iterator iterator = panels.keySet().iterator(); iterator.hasNext();) {

            Class cls = (Class) iterator.next();
            coverPanel = (CoverPanel) panels.get(cls);

            CoverManager.setPanelVisible(coverPanel, false);
            if (coverPanel.isOpenActivityActive()) {// 需要执行打开activity操作
                coverPanel.openActivity();
            }

        }
        lastShownPanel = null;
    }

    public final void hideWindow() {
		if (coverView == null) {
			return;
		}
		// Removal is attempted only while the window or its container is still attached, so a
		// second call does not remove a view the WindowManager no longer holds.
		if (coverView.isAttachedToWindow()
				|| (coverView.getContainer() != null && coverView.getContainer().getParent() != null)) {
			windowManager.removeViewImmediate(coverView.getContainer());
		}

		coverView.coverManager.hideAllPanels();
	}

    public final boolean isCalling() {
        return panelGroup.isCalling();
    }

    // Without animation every registered panel is set visible or gone in one pass; with animation,
    // panels other than the target and the current one are hidden at once and those two go to
    // startAnimation2.
    public final void showCoverPanel(Class panel, boolean isAnim, boolean showNow) {
        Logger.i("showCoverPanel() " + panel);
        if (panel == null) {
            return;
        }

        // 上一次显示的page和将要显示的page相同，就不做任何事情
        if (lastShownPanel != null && panel.equals(lastShownPanel)) {
            Logger.i("要打开的页面与最后显示的页面相同，要打开的页面的名字是：" + panel.getName() + ",现在正在显示的名字是："
                    + lastShownPanel.getName());
            return;
        }

        if (lastShownPanel != null) {
            getPanel(lastShownPanel).resetActiveTime();
        }

        // An unregistered class still yields an instance here, but the loops below only touch
        // registered keys, so nothing is shown; in the animated branch lastShownPanel then becomes
        // null.
        CoverPanel panel_now = getPanel(panel);
        if (panel_now == null) {
            Logger.e("panel_now is null...");
            return;
        }
        if (isAnim) {
            Class lastShownPanelTemp = null;
            Class panelNowTemp = null;
            CoverPanel tempCPanel;
            for (Iterator iterator = panels.keySet().iterator(); iterator.hasNext();) {

                Class cls = (Class) iterator.next();
                if (cls.equals(panel)) {// 找到即将要打开的view,动画设置为true
                    Logger.i("找到即将要打开的view,动画为true,名字是：" + cls.getSimpleName());
                    panelNowTemp = cls;
                }else if (cls.equals(lastShownPanel)) {// 找到当前正在显示的view
                                                       // ,动画执行完毕后不显示
                    Logger.i("找到当前正在显示的view,动画执行完毕后不显示,名字是：" + cls.getSimpleName());
                    lastShownPanelTemp = cls;

                } else {
                    tempCPanel = (CoverPanel) panels.get(cls);
                    CoverManager.setPanelVisible(tempCPanel, false);
                }
            }
            
            // The in-animation runs only for cover type 2 or window form 2. Otherwise only the
            // out-animation below runs, and it receives the incoming panel; with no panel shown,
            // the incoming panel is made visible directly.
            if (CoverHelper.getCoverType()==2||windowForm==2) {
                // Example: cover type 2 with panel A shown, switching to B, starts B's
                // in-animation (given A) and then A's out-animation (given B).
                if (panelNowTemp != null) {
                    CoverManager.startAnimation2((CoverPanel) panels.get(lastShownPanelTemp), (CoverPanel) panels.get(panelNowTemp), true);
                }
            }
            

            if (lastShownPanelTemp != null) {
                CoverManager.startAnimation2((CoverPanel) panels.get(lastShownPanelTemp), (CoverPanel) panels.get(panelNowTemp), false);

            } else if (panelNowTemp != null && CoverHelper.getCoverType() != 2 && windowForm != 2) {
                CoverManager.setPanelVisible((CoverPanel) panels.get(panelNowTemp), true);
            }
            lastShownPanel = panelNowTemp;

        } else {
            Logger.i("不做动画...");
            for (Iterator iterator = panels.keySet().iterator(); iterator.hasNext();) {

                Class cls = (Class) iterator.next();
                boolean visibility = cls.equals(panel);
                if (visibility) {
                    lastShownPanel = cls;
                }
                CoverManager.setPanelVisible((CoverPanel) panels.get(cls), visibility);
            }
        }

    }

    public final void showWindow() {
        if (coverView == null) {
            return;
        }
        if (!coverView.isAttachedToWindow()) {
            // Uses the window's own layout parameters, and adds only while the window reports it
            // is not attached, so repeated calls add it once.
            windowManager.addView(coverView.getContainer(), coverView.getDisplayParam(windowManager));
        }
    }
}
