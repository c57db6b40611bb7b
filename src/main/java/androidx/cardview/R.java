package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * Background color for CardView.
     *
     * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i>
     * </code>", "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
     */
    public static final int cardBackgroundColor = 0x7f040088;

    /**
     * Corner radius for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int cardCornerRadius = 0x7f040089;

    /**
     * Elevation for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     */
    public static final int cardElevation = 0x7f04008a;

    /**
     * Maximum Elevation for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     */
    public static final int cardMaxElevation = 0x7f04008c;

    /** Whether CardView should add extra padding to content to avoid corner overlap. */
    public static final int cardPreventCornerOverlap = 0x7f04008d;

    /**
     * Whether CardView should add inner padding on platforms Lollipop and after. This padding is
     * always added below Lollipop to have CardView compatible with Lollipop.
     */
    public static final int cardUseCompatPadding = 0x7f04008e;

    /**
     * Inner padding between the edges of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int contentPadding = 0x7f040143;

    /**
     * Inner padding between the bottom edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int contentPaddingBottom = 0x7f040144;

    /**
     * Inner padding between the left edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int contentPaddingLeft = 0x7f040146;

    /**
     * Inner padding between the right edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int contentPaddingRight = 0x7f040147;

    /**
     * Inner padding between the top edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     */
    public static final int contentPaddingTop = 0x7f040149;

    /** Default CardView style. */
    public static final int cardViewStyle = 0x7f04008f;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f060034;
    public static final int cardview_light_background = 0x7f060035;
    public static final int cardview_shadow_end_color = 0x7f060036;
    public static final int cardview_shadow_start_color = 0x7f060037;

    private color() {}
  }

  public static final class dimen {
    /** This dimen is used on platforms below lollipop to add padding around Card View. */
    public static final int cardview_compat_inset_shadow = 0x7f0702f3;
    public static final int cardview_default_elevation = 0x7f0702f4;
    public static final int cardview_default_radius = 0x7f0702f5;

    private dimen() {}
  }

  public static final class style {
    /** Default style for the CardView. Uses custom attributes. */
    public static final int Base_CardView = 0x7f130014;
    /** Default CardView widget style. You can changes defaults for all CardViews by customizing this. */
    public static final int CardView = 0x7f130121;
    public static final int CardView_Dark = 0x7f130122;
    public static final int CardView_Light = 0x7f130123;

    private style() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     *
     * <p>Includes the following attribute:
     *
     * <p>
     *
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth com.evdarex.camscanner:android_minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight com.evdarex.camscanner:android_minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor com.evdarex.camscanner:cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius com.evdarex.camscanner:cardCornerRadius}</code></td><td>Corner radius for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardElevation com.evdarex.camscanner:cardElevation}</code></td><td>Elevation for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation com.evdarex.camscanner:cardMaxElevation}</code></td><td>Maximum Elevation for CardView.</td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.evdarex.camscanner:cardPreventCornerOverlap}</code></td><td>Whether CardView should add extra padding to content to avoid corner overlap.</td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding com.evdarex.camscanner:cardUseCompatPadding}</code></td><td>Whether CardView should add inner padding on platforms Lollipop and after.</td></tr>
     * <tr><td><code>{@link #CardView_contentPadding com.evdarex.camscanner:contentPadding}</code></td><td>Inner padding between the edges of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom com.evdarex.camscanner:contentPaddingBottom}</code></td><td>Inner padding between the bottom edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft com.evdarex.camscanner:contentPaddingLeft}</code></td><td>Inner padding between the left edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight com.evdarex.camscanner:contentPaddingRight}</code></td><td>Inner padding between the right edge of the Card and children of the CardView.</td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop com.evdarex.camscanner:contentPaddingTop}</code></td><td>Inner padding between the top edge of the Card and children of the CardView.</td></tr>
     * </table>
     *
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView =
        new int[] {
          0x0101013f, 0x01010140, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008c, 0x7f04008d,
          0x7f04008e, 0x7f040143, 0x7f040144, 0x7f040146, 0x7f040147, 0x7f040149
        };

    /**
     *
     *
     * <p>The android:minWidth attribute, which must be an integer (in pixels). This may also be a
     * reference to a resource (in the form "@[+]<i>package</i>:<i>type</i>/<i>name</i>") or theme
     * attribute (in the form "?[<i>package</i>:][<i>type</i>/]<i>name</i>") containing a value of
     * this type.
     *
     * <p>This is a private symbol.
     *
     * @attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;
    /**
     *
     *
     * <p>The android:minHeight attribute, which must an integer (in pixels). This may also be a
     * reference to a resource (in the form "@[+]<i>package</i>:<i>type</i>/<i>name</i>") or theme
     * attribute (in the form "?[<i>package</i>:][<i>type</i>/]<i>name</i>") containing a value of
     * this type.
     *
     * <p>May be an integer value, such as "<code>100</code>".
     *
     * <p>This is a private symbol.
     *
     * @attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;
    /**
     * Background color for CardView.
     *
     * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i>
     * </code>", "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardBackgroundColor
     */
    public static final int CardView_cardBackgroundColor = 2;
    /**
     * Corner radius for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardCornerRadius
     */
    public static final int CardView_cardCornerRadius = 3;
    /**
     * Elevation for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardElevation
     */
    public static final int CardView_cardElevation = 4;
    /**
     * Maximum Elevation for CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>May be a floating point value, such as "<code>1.2</code>".
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardMaxElevation
     */
    public static final int CardView_cardMaxElevation = 5;
    /**
     * Whether CardView should add extra padding to content to avoid corner overlap.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardPreventCornerOverlap
     */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /**
     * Whether CardView should add inner padding on platforms Lollipop and after. This padding is
     * always added below Lollipop to have CardView compatible with Lollipop.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:cardUseCompatPadding
     */
    public static final int CardView_cardUseCompatPadding = 7;
    /**
     * Inner padding between the edges of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:contentPadding
     */
    public static final int CardView_contentPadding = 8;
    /**
     * Inner padding between the bottom edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:contentPaddingBottom
     */
    public static final int CardView_contentPaddingBottom = 9;
    /**
     * Inner padding between the left edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:contentPaddingLeft
     */
    public static final int CardView_contentPaddingLeft = 10;
    /**
     * Inner padding between the right edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:contentPaddingRight
     */
    public static final int CardView_contentPaddingRight = 11;
    /**
     * Inner padding between the top edge of the Card and children of the CardView.
     *
     * <p>This value can either be a dimension value or a dimension resource.
     *
     * <p>This is a private symbol.
     *
     * @attr name com.evdarex.camscanner:contentPaddingTop
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
