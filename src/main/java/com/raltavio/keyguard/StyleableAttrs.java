/*
 * Holds lookup tables of integer ids: each public int[] lists ids, and the int constants after it
 * name positions in that array. A value is read by pairing an array with one of its own index
 * constants, so the two must stay in step. Every array here is in ascending order. Every index set
 * runs from 0 with no gaps up to the array length minus one. No code runs; all members are static
 * constants or statically built arrays.
 */
package com.raltavio.keyguard;

/**
 * Used only as a namespace of static constants, so no instance is ever needed.
 */
public final class StyleableAttrs {
    /**
     * Two entries: border_width reads slot 0 and border_color reads slot 1. Swapping the entries
     * without also swapping these indexes would make each lookup return the other attribute.
     */
    public static final int[] HaoImageView = new int[]{2130772020, 2130772021};
    public static final int HaoImageView_border_width = 0;
    public static final int HaoImageView_border_color = 1;

    /**
     * Seven ids indexed 0 to 6. For example, AnalogClock_dial_second = 3 selects the fourth entry
     * and AnalogClock_adjustm = 6 selects the last.
     */
    public static final int[] AnalogClock = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
    public static final int AnalogClock_dial = 0;
    public static final int AnalogClock_dial_hour = 1;
    public static final int AnalogClock_dial_minute = 2;
    public static final int AnalogClock_dial_second = 3;
    public static final int AnalogClock_dial_point = 4;
    public static final int AnalogClock_scalenum = 5;
    public static final int AnalogClock_adjustm = 6;
    /**
     * Two entries, with width at 0 and height at 1.
     */
    public static final int[] BlankDotImage = new int[]{2130771977, 2130771978};
    public static final int BlankDotImage_bdi_width = 0;
    public static final int BlankDotImage_bdi_height = 1;
    /**
     * Five entries indexed 0 to 4, so BreathLight_circle_color = 4 is the final slot and any index
     * of 5 or more would fall outside the array.
     */
    public static final int[] BreathLight = new int[]{2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    public static final int BreathLight_breath_duration = 0;
    public static final int BreathLight_breath_delay = 1;
    public static final int BreathLight_repeat_counts = 2;
    public static final int BreathLight_diameter = 3;
    public static final int BreathLight_circle_color = 4;

    /**
     * Nine entries indexed 0 to 8. The two type attributes come last, with inactiveType at 7 just
     * before activeType at 8, even though their colour counterparts sit at 0 and 1.
     */
    public static final int[] CircleFlowIndicator = new int[]{2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992};
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_radius = 2;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_indicatorTextSize = 5;
    public static final int CircleFlowIndicator_indicatorTextColor = 6;
    public static final int CircleFlowIndicator_inactiveType = 7;
    public static final int CircleFlowIndicator_activeType = 8;

    /**
     * Two entries, with width at 0 and color at 1, the same layout as HaoImageView.
     */
    public static final int[] CircleImageView = new int[]{2130771993, 2130771994};
    public static final int CircleImageView_circle_border_width = 0;
    public static final int CircleImageView_circle_border_color = 1;
    /**
     * Five entries. For example, CircleProgressBar_Paint_Width = 2 picks the third id, between
     * fill at 1 and Paint_Color at 3.
     */
    public static final int[] CircleProgressBar = new int[]{2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
    public static final int CircleProgressBar_maxprogress = 0;
    public static final int CircleProgressBar_fill = 1;
    public static final int CircleProgressBar_Paint_Width = 2;
    public static final int CircleProgressBar_Paint_Color = 3;
    public static final int CircleProgressBar_Inside_Interval = 4;
    /**
     * Five entries indexed 0 to 4, with size, text, colour, radius and gravity in that order.
     */
    public static final int[] CircleTextView = new int[]{2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
    public static final int CircleTextView_circle_textSize = 0;
    public static final int CircleTextView_circle_text = 1;
    public static final int CircleTextView_circle_textColor = 2;
    public static final int CircleTextView_circle_radius = 3;
    public static final int CircleTextView_circle_gravity = 4;

    /**
     * A single-entry array, so 0 is its only valid index.
     */
    public static final int[] ColorTextView = new int[]{2130772005};
    public static final int ColorTextView_curi = 0;
    /**
     * Also a single entry, read with index 0.
     */
    public static final int[] ControlMemoryImageView = new int[]{2130772006};
    public static final int ControlMemoryImageView_uri = 0;

    /**
     * Four entries. The three show flags occupy 1 to 3 after highlightColor at 0.
     */
    public static final int[] CropImageView = new int[]{2130772007, 2130772008, 2130772009, 2130772010};
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showThirds = 1;
    public static final int CropImageView_showCircle = 2;
    public static final int CropImageView_showHandles = 3;
    /**
     * Two entries, with width at 0 and height at 1.
     */
    public static final int[] DotImage = new int[]{2130772011, 2130772012};
    public static final int DotImage_di_width = 0;
    public static final int DotImage_di_height = 1;
    /**
     * Two entries: dotx at 0 and doty at 1.
     */
    public static final int[] DotPanel = new int[]{2130772013, 2130772014};
    public static final int DotPanel_dotx = 0;
    public static final int DotPanel_doty = 1;
    /**
     * Two entries with the same width-then-height order as DotImage.
     */
    public static final int[] DotPhoneNameView = new int[]{2130772015, 2130772016};
    public static final int DotPhoneNameView_dpn_width = 0;
    public static final int DotPhoneNameView_dpn_height = 1;
    /**
     * A single entry, read only with index 0.
     */
    public static final int[] DotPhoneNumberView = new int[]{2130772017};
    public static final int DotPhoneNumberView_text = 0;
    /**
     * Two entries: repeat_delay at 0 and duration at 1.
     */
    public static final int[] HaloView = new int[]{2130772018, 2130772019};
    public static final int HaloView_repeat_delay = 0;
    public static final int HaloView_duration = 1;

    /**
     * Four entries indexed 0 to 3, with style first and outlineColor last.
     */
    public static final int[] HaoViewPager = new int[]{2130772022, 2130772023, 2130772024, 2130772025};
    public static final int HaoViewPager_style = 0;
    public static final int HaoViewPager_fadeEnabled = 1;
    public static final int HaoViewPager_outlineEnabled = 2;
    public static final int HaoViewPager_outlineColor = 3;
    /**
     * Two entries: minSize at 0 and itemMargin at 1.
     */
    public static final int[] KShortCutView = new int[]{2130772026, 2130772027};
    public static final int KShortCutView_minSize = 0;
    public static final int KShortCutView_itemMargin = 1;
    /**
     * Six entries. The format attributes take 0 to 2 and the two padding values take 4 and 5, with
     * updateWhen at 3 between them.
     */
    public static final int[] KTextClock = new int[]{2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033};
    public static final int KTextClock_format = 0;
    public static final int KTextClock_format12h = 1;
    public static final int KTextClock_format24h = 2;
    public static final int KTextClock_updateWhen = 3;
    public static final int KTextClock_leftPadding12h = 4;
    public static final int KTextClock_leftPadding24h = 5;
    /**
     * Ten entries indexed 0 to 9. The source attributes fill 0 to 6 and the three arrow-visibility
     * flags fill 7 to 9.
     */
    public static final int[] LockButton = new int[]{2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043};
    public static final int LockButton_icon_src_hover = 0;
    public static final int LockButton_icon_src = 1;
    public static final int LockButton_mask_src = 2;
    public static final int LockButton_mask_src_left = 3;
    public static final int LockButton_border_src = 4;
    public static final int LockButton_left_arrow_src = 5;
    public static final int LockButton_right_arrow_src = 6;
    public static final int LockButton_left_arrow_show = 7;
    public static final int LockButton_right_arrow_show = 8;
    public static final int LockButton_always_show_arrow = 9;
    /**
     * Three entries whose values are not all consecutive, so an index cannot be turned into an id
     * by adding it to the first entry; the array itself must be read. Here matchChildWidth = 2
     * selects the third value.
     */
    public static final int[] MultiViewPager = new int[]{16843039, 16843040, 2130772044};
    public static final int MultiViewPager_android_maxWidth = 0;
    public static final int MultiViewPager_android_maxHeight = 1;
    public static final int MultiViewPager_matchChildWidth = 2;
    /**
     * A single entry, so only index 0 is valid.
     */
    public static final int[] MyImageView = new int[]{2130772045};
    public static final int MyImageView_delayTime = 0;
    /**
     * Four entries: the focused and unfocused sources at 0 and 1, then the cell width and height
     * at 2 and 3.
     */
    public static final int[] PageControlView = new int[]{2130772046, 2130772047, 2130772048, 2130772049};
    public static final int PageControlView_focused_src = 0;
    public static final int PageControlView_unfocused_src = 1;
    public static final int PageControlView_cell_width = 2;
    public static final int PageControlView_cell_height = 3;
    /**
     * Ten entries indexed 0 to 9. For example, ProgressWheel_matProg_barWidth = 8 is the ninth
     * slot and linearProgress = 9 is the last.
     */
    public static final int[] ProgressWheel = new int[]{2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059};
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    /**
     * The largest table here, with nineteen entries indexed 0 to 18. For example, ptrDrawableTop =
     * 17 and ptrDrawableBottom = 18 are its final two slots.
     */
    public static final int[] PullToRefresh = new int[]{2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078};
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    /**
     * Two entries: max at 0 and progress at 1.
     */
    public static final int[] SeekCircle = new int[]{2130772079, 2130772080};
    public static final int SeekCircle_max = 0;
    public static final int SeekCircle_progress = 1;
    /**
     * Fifteen entries indexed 0 to 14. For example, ShimmerFrameLayout_shape = 13 is the
     * fourteenth slot and tilt = 14 is the last.
     */
    public static final int[] ShimmerFrameLayout = new int[]{2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095};
    public static final int ShimmerFrameLayout_auto_start = 0;
    public static final int ShimmerFrameLayout_base_alpha = 1;
    public static final int ShimmerFrameLayout_durations = 2;
    public static final int ShimmerFrameLayout_repeat_count = 3;
    public static final int ShimmerFrameLayout_repeat_delays = 4;
    public static final int ShimmerFrameLayout_repeat_mode = 5;
    public static final int ShimmerFrameLayout_angle = 6;
    public static final int ShimmerFrameLayout_dropoff = 7;
    public static final int ShimmerFrameLayout_fixed_width = 8;
    public static final int ShimmerFrameLayout_fixed_height = 9;
    public static final int ShimmerFrameLayout_intensity = 10;
    public static final int ShimmerFrameLayout_relative_width = 11;
    public static final int ShimmerFrameLayout_relative_height = 12;
    public static final int ShimmerFrameLayout_shape = 13;
    public static final int ShimmerFrameLayout_tilt = 14;
    /**
     * A single entry, read with index 0.
     */
    public static final int[] ShimmerText = new int[]{2130772096};
    public static final int ShimmerText_direct = 0;

    /**
     * Five entries. Edge size and flag take 0 and 1, and the three shadow attributes take 2 to 4.
     */
    public static final int[] SwipeBackLayout = new int[]{2130772097, 2130772098, 2130772099, 2130772100, 2130772101};
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    /**
     * Twelve entries indexed 0 to 11, ending with the checked and unchecked drawables at 10 and
     * 11.
     */
    public static final int[] SwipeListView = new int[]{2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113};
    public static final int SwipeListView_swipeOpenOnLongPress = 0;
    public static final int SwipeListView_swipeAnimationTime = 1;
    public static final int SwipeListView_swipeOffsetLeft = 2;
    public static final int SwipeListView_swipeOffsetRight = 3;
    public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
    public static final int SwipeListView_swipeFrontView = 5;
    public static final int SwipeListView_swipeBackView = 6;
    public static final int SwipeListView_swipeMode = 7;
    public static final int SwipeListView_swipeActionLeft = 8;
    public static final int SwipeListView_swipeActionRight = 9;
    public static final int SwipeListView_swipeDrawableChecked = 10;
    public static final int SwipeListView_swipeDrawableUnchecked = 11;
    /**
     * Eleven entries indexed 0 to 10. For example, TitleFlowIndicator_footerTriangleHeight = 9 is
     * the tenth slot and customTypeface = 10 is the last.
     */
    public static final int[] TitleFlowIndicator = new int[]{2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124};
    public static final int TitleFlowIndicator_titlePadding = 0;
    public static final int TitleFlowIndicator_clipPadding = 1;
    public static final int TitleFlowIndicator_selectedColor = 2;
    public static final int TitleFlowIndicator_selectedBold = 3;
    public static final int TitleFlowIndicator_selectedSize = 4;
    public static final int TitleFlowIndicator_textColor = 5;
    public static final int TitleFlowIndicator_textSize = 6;
    public static final int TitleFlowIndicator_footerLineHeight = 7;
    public static final int TitleFlowIndicator_footerColor = 8;
    public static final int TitleFlowIndicator_footerTriangleHeight = 9;
    public static final int TitleFlowIndicator_customTypeface = 10;
    /**
     * A single entry, so sidebuffer at 0 is the only index.
     */
    public static final int[] ViewFlow = new int[]{2130772125};
    public static final int ViewFlow_sidebuffer = 0;
}
