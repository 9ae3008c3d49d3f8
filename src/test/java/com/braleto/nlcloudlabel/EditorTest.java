/*
 * Drives the label editor end to end under Robolectric with native graphics, against a CloudServer
 * started fresh for each test. Each test opens an editor on a LabelCanvas and works its controls
 * through the LabelController panel, its tab buttons and the top menu recycler. It then checks
 * both the attrs behind the labels and the laid-out views. The helpers idle the main looper after
 * each click so posted work runs before an assertion, and await polls for answers that arrive on
 * server threads. The cloud test signs in with one-key login first and saves through the toolbar
 * button and its confirm dialog.
 */
package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.support.SupportFragment;
import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.CreateFragment;
import com.braleto.nlcloudlabel.ui.LabelFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.AutoLetterSpacingTextView;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelController;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.GraphicsAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.braleto.nlcloudlabel.widget.label.view.BarCodeLabel;
import com.braleto.nlcloudlabel.widget.label.view.DateTimeLabel;
import com.braleto.nlcloudlabel.widget.label.view.GraphicsLabel;
import com.braleto.nlcloudlabel.widget.label.view.LineLabel;
import com.braleto.nlcloudlabel.widget.label.view.TextLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The label editor: create, insert, edit, arrange, undo/redo, canvas settings, the more sheet,
 * save to the cloud and open again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    // insert grid cells (LabelTypeEnum order) and top menu items (TopMenuEnum order)
    private static final int TEXT = 0, BAR_CODE = 1, QR_CODE = 2, LINE = 3, GRAPHICS = 4, DATE_TIME = 5;
    /**
     * Positions in the top menu recycler, passed to item(); positions 0 and 3 are not reached by
     * these tests.
     */
    private static final int DELETE = 1, ZOOM_IN = 2, GRAVITY = 4, ROLLBACK = 5, FORWARD = 6;
    private CloudServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so its actual base URL has to be read back
        // and published.
        server = CloudServer.start(0);
        // Set before StartTest.launch() so the activity started next is pointed at this test's
        // server.
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        // Set before launch as well, so the activity starts with this cache state already in
        // place.
        CacheManager.getInstance().setPolicyFlag(true);
        activity = StartTest.launch();
    }

    @After
    public void stop() {
        // Each test gets its own server instance, so templates saved in one test never appear in
        // another.
        server.stop();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 800 ms, running every task posted with a
        // delay up to then, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /**
     * Polls every 10 ms for up to 10 s of wall time, idling the looper between polls so callbacks
     * posted from server threads get handled; fails with "timed out" once the deadline passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Cast so that start() and pop() of SupportFragment are available on whatever fragment is on
     * top.
     */
    private SupportFragment top() {
        return (SupportFragment) StartTest.top(activity);
    }

    /**
     * The idle lets the fragment transaction commit and the editor lay out before the new top
     * fragment is returned.
     */
    private LabelFragment openEditor(LabelCanvas canvas) {
        top().start(LabelFragment.newInstance(canvas));
        idle();
        return (LabelFragment) top();
    }

    /**
     * Looked up from the current top fragment each time, so after a second editor is opened these
     * refer to the new one.
     */
    private LabelGroup group() {
        return top().getView().findViewById(R.id.label_group);
    }

    private LabelController controller() {
        return top().getView().findViewById(R.id.label_controller);
    }

    private void click(int id) {
        controller().findViewById(id).performClick();
        idle();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that has
     * not been laid out.
     */
    private void item(int recycler, int position) {
        RecyclerView view = controller().findViewById(recycler);
        view.scrollToPosition(position);
        idle();
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Switches the panel to the insert tab, then clicks the grid cell at the given index.
     */
    private void insert(int cell) {
        click(R.id.rb_insert);
        item(R.id.recycler_view, cell);
    }

    /**
     * Children come back in insertion order; deleted or undone labels stay as GONE children, which
     * is why the tests check visibility rather than count.
     */
    private List<LabelView> labels() {
        List<LabelView> list = new ArrayList<>();
        for (int i = 0; i < group().getChildCount(); i++) {
            list.add((LabelView) group().getChildAt(i));
        }
        return list;
    }

    private static Attr attr(LabelView view) {
        return view.getLabel().getAttr();
    }

    private Attr current() {
        return attr(group().getCurrentLabel());
    }

    /**
     * Coordinates are local to the view because the event is dispatched straight to the label, not
     * through its parent.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
    }

    /**
     * A down and up at the same point with no move in between, which selects the label rather than
     * dragging it.
     */
    private void tap(LabelView view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        idle();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void input(String text) {
        // Assumes the latest dialog is a MaterialDialog that has an input field.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Child 0 is clicked to subtract and child 2 to add, once per step; the looper idles only
     * once, after all the clicks.
     */
    private static void step(AddSubView view, boolean add, int times) {
        for (int i = 0; i < times; i++) {
            view.getChildAt(add ? 2 : 0).performClick();
        }
        idle();
    }

    private static void option(int id, int index, View root) {
        ((ViewGroup) root.findViewById(id)).getChildAt(index + 1).performClick();
        idle();
    }

    @Test
    public void createRefusesBlankNameAndTooSmallSize() {
        top().start(CreateFragment.newInstance());
        idle();
        View view = top().getView();
        View create = view.findViewById(R.id.btn_create);
        assertFalse("no name, no label", create.isEnabled());
        AddSubView height = view.findViewById(R.id.asv_height);
        // Forty steps down from the starting height must stop at the 1 mm floor instead of going
        // lower.
        step(height, false, 40);
        assertEquals("not below 1 mm", 1, height.getNumber(), 0);
        // From the 1 mm floor, 19 steps up give 1 + 19 = 20 mm, the height asserted below.
        step(height, true, 19);
        view.findViewById(R.id.ll_switch).performClick();
        // Option index 2 gives a print direction of 180; index 3 gives 270 in the settings test,
        // so each option adds 90 degrees.
        option(R.id.options_print_direction, 2, view);
        ((android.widget.EditText) view.findViewById(R.id.edit_name)).setText("货架");
        assertTrue(create.isEnabled());
        create.performClick();
        idle();
        assertTrue(top() instanceof LabelFragment);
        LabelCanvas canvas = group().getLabelCanvas();
        assertEquals("货架", canvas.name);
        assertEquals(40, canvas.width);
        assertEquals(20, canvas.height);
        assertEquals(180, canvas.printDirection);
        // The canvas is 40 by 20 mm, so the group keeps the same 2:1 ratio on screen.
        assertEquals(group().getWidth() / 2, group().getHeight());
    }

    @Test
    public void insertsEveryElementAndASerialNumber() {
        // a short canvas: the codes are taller than it
        openEditor(new LabelCanvas("new", 1, null, 80, 40));
        // GRAPHICS comes before LINE here, and the kinds array below follows this order, not the
        // order of the constants.
        for (int cell : new int[]{TEXT, BAR_CODE, QR_CODE, GRAPHICS, LINE, DATE_TIME}) {
            insert(cell);
        }
        List<LabelView> labels = labels();
        assertEquals(6, labels.size());
        Class<?>[] kinds = {TextLabel.class, BarCodeLabel.class, BarCodeLabel.class, GraphicsLabel.class, LineLabel.class, DateTimeLabel.class};
        for (int i = 0; i < 6; i++) {
            assertTrue(kinds[i].isInstance(labels.get(i).getLabel()));
            assertTrue(labels.get(i).getWidth() > 0 && labels.get(i).getHeight() > 0);
            // Holds even for the codes, which are taller than the 40 mm canvas, so an inserted
            // element is fitted into the canvas.
            assertTrue("within the canvas", labels.get(i).getRight() <= group().getWidth() && labels.get(i).getBottom() <= group().getHeight());
        }
        // The bar code is drawn as the background of its iv_code view.
        assertNotNull(labels.get(1).findViewById(R.id.iv_code).getBackground());
        assertTrue(((CodeAttr) attr(labels.get(2))).isQRCode());

        tap(labels.get(0));
        click(R.id.rb_attr);
        // Data type option 1 turns the text into a serial number.
        option(R.id.options_data_type, 1, controller());
        controller().findViewById(R.id.tv_prefix).performClick();
        input("NO.");
        TextAttr serial = (TextAttr) attr(labels.get(0));
        assertEquals(TextAttr.TEXT_TYPE_SERIAL_NUMBER, serial.getTextType());
        // The prefix "NO." is put before the number "12345678".
        assertEquals("NO.12345678", ((TextLabel) labels.get(0).getLabel()).getText().toString());
    }

    @Test
    public void singleSelectTabTurnsOnAgainAfterItWasTurnedOff() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        insert(TEXT);
        click(R.id.rb_attr);
        // Three clicks on the same option turn it on, off and on again; the third click must
        // select it once more.
        for (int i = 0; i < 3; i++) {
            option(R.id.options_gravity, 1, controller());
        }
        // Child 2 is option index 1 because option() skips child 0.
        assertTrue(((ViewGroup) controller().findViewById(R.id.options_gravity)).getChildAt(2).isSelected());
        assertEquals(1, ((TextAttr) current()).getGravity());
    }

    @Test
    public void autoLetterSpacingKeepsOneSpanOverLayouts() {
        // characterStyles() is overridden to return an empty list, so the only span left to count
        // is the letter spacing one.
        AutoLetterSpacingTextView view = new AutoLetterSpacingTextView(activity) {
            @Override
            public Collection<CharacterStyle> characterStyles() {
                return Collections.emptyList();
            }
        };
        view.setText("价签");
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Two full measure and layout passes at an exact width of 300 px; a second pass must
        // replace the span rather than add another.
        for (int i = 0; i < 2; i++) {
            view.requestLayout();
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, 300, view.getMeasuredHeight());
        }
        Spanned text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), AutoLetterSpacingTextView.LetterSpacingSpan.class).length);
    }

    @Test
    public void editsAttributesAndUndoesEachElementInOrder() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        insert(TEXT);
        insert(GRAPHICS);
        LabelView text = labels().get(0);
        tap(text);
        click(R.id.rb_attr);
        // One step up takes the font size from 30 to 31.
        step(controller().findViewById(R.id.asv_text_size), true, 1);
        option(R.id.options_font_type, 0, controller());
        controller().findViewById(R.id.tv_content).performClick();
        input("苹果");
        TextAttr edited = (TextAttr) attr(text);
        assertEquals(31, edited.getFontSize());
        // Font type option 0 switches on bit 0 of the font style.
        assertTrue(edited.getFontStyle().get(0));
        assertEquals("苹果", ((TextLabel) text.getLabel()).getText().toString());

        // Each rollback undoes one edit, newest first: the content, then the font style, then the
        // size.
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals("请输入内容", ((TextAttr) attr(text)).getText());
        assertTrue(((TextAttr) attr(text)).getFontStyle().get(0));
        item(R.id.recycler_top_menu, ROLLBACK);
        assertFalse(((TextAttr) attr(text)).getFontStyle().get(0));
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals(30, ((TextAttr) attr(text)).getFontSize());
        assertEquals("the other element stays", View.VISIBLE, labels().get(1).getVisibility());
        // The fourth rollback undoes inserting the graphics element, which hides it rather than
        // removing it.
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals(View.GONE, labels().get(1).getVisibility());
        // Two redos bring back the graphics insert and then the size edit; the style and content
        // edits stay undone.
        item(R.id.recycler_top_menu, FORWARD);
        item(R.id.recycler_top_menu, FORWARD);
        assertEquals(View.VISIBLE, labels().get(1).getVisibility());
        assertEquals(31, ((TextAttr) attr(text)).getFontSize());
        // The text still reads as it did before the content edit, so this panel edit is acting on
        // the attr that the redo restored.
        option(R.id.options_font_type, 0, controller());
        assertEquals("the panel edits the attr the redo gave", "请输入内容", ((TextAttr) attr(text)).getText());
    }

    @Test
    public void arrangesByTouchOperatePanelAndMenu() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        insert(GRAPHICS);
        LabelView shape = labels().get(0);
        int left = shape.getLeft();
        touch(shape, MotionEvent.ACTION_DOWN, 5, 5);
        // A 30 px drag moves the attr's left edge by the same 30 px.
        touch(shape, MotionEvent.ACTION_MOVE, 35, 5);
        touch(shape, MotionEvent.ACTION_UP, 35, 5);
        idle();
        assertEquals(left + 30, attr(shape).getLeft());
        int size = shape.getWidth();
        // Undoing the move must restore only the position; the layout width stays what it was.
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals("undoing the first move keeps the size", size, shape.getLayoutParams().width);
        item(R.id.recycler_top_menu, FORWARD);
        click(R.id.rb_operate);
        // One press of the right arrow moves the element 20 more, from left + 30 to left + 50, in
        // both the attr and the view.
        click(R.id.right_view);
        assertEquals(left + 50, attr(shape).getLeft());
        assertEquals(left + 50, shape.getLeft());
        // While the element is locked, the same 30 px drag must leave it in place.
        click(R.id.fl_lock);
        touch(shape, MotionEvent.ACTION_DOWN, 5, 5);
        touch(shape, MotionEvent.ACTION_MOVE, 35, 5);
        touch(shape, MotionEvent.ACTION_UP, 35, 5);
        assertEquals("locked", left + 50, attr(shape).getLeft());
        click(R.id.fl_lock);
        click(R.id.fl_rotate);
        assertEquals(90f, shape.getRotation(), 0);
        int width = attr(shape).getWidth();
        // One zoom-in adds 10 to the width, in both the attr and the view.
        item(R.id.recycler_top_menu, ZOOM_IN);
        assertEquals(width + 10, attr(shape).getWidth());
        assertEquals(width + 10, shape.getWidth());
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals(width, shape.getLayoutParams().width);
        // The copy is placed 20 to the right of the original.
        click(R.id.fl_copy);
        assertEquals(2, labels().size());
        assertEquals(attr(shape).getLeft() + 20, attr(labels().get(1)).getLeft());
        insert(GRAPHICS);
        click(R.id.rb_operate);
        // With all three elements selected, gravity option 0 puts every left edge, in the views
        // and in the attrs, at 0.
        click(R.id.fl_choose_all);
        item(R.id.recycler_top_menu, GRAVITY);
        item(R.id.recycler_gravity, 0);
        for (LabelView view : labels()) {
            assertEquals(0, view.getLeft());
            assertEquals(0, attr(view).getLeft());
        }
        // Rotating with all selected turns the first element from 90 to 180 degrees.
        click(R.id.fl_rotate);
        assertEquals(180f, shape.getRotation(), 0);
        // Two rollbacks undo that rotation and then the alignment, bringing back 90 degrees and
        // left + 50.
        item(R.id.recycler_top_menu, ROLLBACK);
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals(90f, shape.getRotation(), 0);
        assertEquals(left + 50, shape.getLeft());
        click(R.id.center_view);
        tap(labels().get(2));
        // Deleting hides the selected third element; a rollback shows it again.
        item(R.id.recycler_top_menu, DELETE);
        assertEquals(View.GONE, labels().get(2).getVisibility());
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals(View.VISIBLE, labels().get(2).getVisibility());
    }

    @Test
    public void canvasSettingsChangeSizeRowsDirectionAndBackground() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        click(R.id.rb_setting);
        controller().findViewById(R.id.tv_width).performClick();
        // A width of 60 mm with the height still 30 mm keeps the on-screen ratio at 2:1.
        input("60");
        LabelCanvas canvas = group().getLabelCanvas();
        assertEquals(60, canvas.width);
        assertEquals(group().getWidth() / 2, group().getHeight());
        controller().findViewById(R.id.tv_width).performClick();
        // Input that does not parse as a number leaves the width at 60, and the field still shows
        // "60mm".
        input(".");
        assertEquals("not a number: no change", 60, canvas.width);
        assertEquals("60mm", ((android.widget.TextView) controller().findViewById(R.id.tv_width)).getText().toString());
        step(controller().findViewById(R.id.asv_row_number), true, 1);
        assertEquals(2, canvas.rowNumber);
        // Option index 3 gives 270 degrees, 90 per option.
        option(R.id.options_print_direction, 3, controller());
        assertEquals(270, canvas.printDirection);
        // The picked bitmap is stored in the canvas as a data URI string.
        controller().pickBackgroundForResult(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertTrue(canvas.background.startsWith("data:image/"));
        click(R.id.iv_delete);
        assertEquals("a deleted background is not saved", null, canvas.background);
    }

    @Test
    public void moreSheetCreatesOrGoesBackToMain() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        more().performClick();
        // The more sheet's create entry opens a CreateFragment on top of this editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create).performClick();
        idle();
        assertTrue(top() instanceof CreateFragment);
        ((android.widget.EditText) top().getView().findViewById(R.id.edit_name)).setText("第二");
        top().getView().findViewById(R.id.btn_create).performClick();
        idle();
        // Popping the second editor returns to the first, which must still own its own undo
        // history.
        top().pop();
        idle();
        insert(TEXT);
        item(R.id.recycler_top_menu, ROLLBACK);
        assertEquals("the first editor undoes in its own history", View.GONE, labels().get(0).getVisibility());
        more().performClick();
        // The open entry of the sheet goes back to MainFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        idle();
        assertTrue(top() instanceof MainFragment);
    }

    /** The toolbar's "more" image. */
    private View more() {
        return find((ViewGroup) top().getView(), R.drawable.ic_label_more);
    }

    /**
     * Depth-first search for an ImageView whose drawable was created from the given resource,
     * checked through its Robolectric shadow; returns the first match in child order, or null.
     */
    private static View find(ViewGroup parent, int image) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof android.widget.ImageView && ((android.widget.ImageView) child).getDrawable() != null
                    && shadowOf(((android.widget.ImageView) child).getDrawable()).getCreatedFromResId() == image) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, image) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void codeTypeRefusesContentItCannotEncode() {
        openEditor(new LabelCanvas("new", 1, null, 40, 30));
        insert(BAR_CODE);
        click(R.id.rb_attr);
        controller().findViewById(R.id.tv_code_type).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 3 of the single-choice list is code type 3, which the following toast names as
        // EAN_13.
        dialog.setSelectedIndex(3);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(3, ((CodeAttr) current()).getCodeType());
        // The content the code already holds is not 12 or 13 digits, so the type is accepted but a
        // warning toast is shown.
        assertEquals("EAN_13输入的内容必须是12或13位数字", ShadowToast.getTextOfLatestToast());
        controller().findViewById(R.id.tv_content).performClick();
        // Twelve digits are valid EAN_13 content, so no further toast appears and the count stays
        // at 1.
        input("690123456789");
        assertEquals("690123456789", ((CodeAttr) current()).getText());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static String call(java.util.function.Consumer<BaseHttpCallBack> request) throws InterruptedException {
        // A one-element array lets the callback, which runs on another thread, hand its answer
        // back to this method.
        String[] result = new String[1];
        request.accept(new BaseHttpCallBack() {
            @Override
            public void onSuccess(String str) {
                result[0] = str;
            }

            @Override
            public void onFailure(String str) {
                // Failures are prefixed so the wait still ends, and the returned text then fails
                // whatever parsing or assertion follows.
                result[0] = "failed: " + str;
            }
        });
        await(() -> result[0] != null);
        return result[0];
    }

    private void save() throws InterruptedException {
        ArrayList<View> views = new ArrayList<>();
        // The first view showing the save text is taken to be the toolbar's save button.
        top().getView().findViewsWithText(views, "保存", View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the shown toasts makes the next save wait for a new success toast instead of
        // finding this one.
        ShadowToast.reset();
    }

    @Test
    public void savesToTheCloudOnceThenUpdatesAndOpensAgain() throws Exception {
        // Signs in through one-key login and stores the returned token, so the saves and list
        // calls that follow run as that user.
        CacheManager.getInstance().setToken(JSON.parseObject(call(cb -> ApiHelper.doOneKeyLogin("carrier", cb))).getString("token"));
        openEditor(new LabelCanvas("价签", 1, null, 60, 30));
        insert(TEXT);
        insert(BAR_CODE);
        insert(LINE);
        insert(GRAPHICS);
        click(R.id.rb_attr);
        // Insert leaves the last inserted graphics element current, so these steps change its line
        // width by 4 and its corner by 12.
        step(controller().findViewById(R.id.asv_graph_line_width), true, 4);
        step(controller().findViewById(R.id.asv_rect_corner), true, 12);
        find((ViewGroup) top().getView(), R.drawable.ic_arrow_back).performClick();
        // Inserting counts as a change, so going back asks to save even before any attribute has
        // been edited by hand.
        assertTrue("inserting alone asks to save", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(labels().get(0));
        click(R.id.rb_attr);
        controller().findViewById(R.id.tv_content).performClick();
        input("苹果");
        save();
        LabelCanvas canvas = group().getLabelCanvas();
        // The first save gives the canvas a nonzero id and clears the change flag.
        assertNotEquals(0, canvas.id);
        assertFalse(group().isChange());
        tap(labels().get(2));
        click(R.id.rb_operate);
        // Moving the line down with the bottom arrow marks the group as changed again.
        click(R.id.bottom_view);
        assertTrue(group().isChange());
        save();
        List<LabelItem> items = JSON.parseArray(call(cb -> ApiHelper.doGetRecentLabelList(0, 1000, cb)), LabelItem.class);
        // Only one template is listed, with the same id as before, so the second save updated the
        // first one instead of creating another.
        assertEquals("the second save updates the template", 1, items.size());
        assertEquals(canvas.id, items.get(0).getId());
        List<LabelView> before = labels();

        // Fetches the saved file by its key and rebuilds a canvas from it, as opening from the
        // list would.
        LabelCanvas opened = LabelUtils.convert2LabelCanvas(call(cb -> ApiHelper.doFetchLabelFile(items.get(0).getFileKey(), cb)));
        assertEquals(60, opened.width);
        openEditor(opened);
        List<LabelView> after = labels();
        assertEquals(4, after.size());
        assertEquals(((TextAttr) attr(before.get(0))).getFontSize(), ((TextAttr) attr(after.get(0))).getFontSize());
        GraphicsAttr shape = (GraphicsAttr) attr(before.get(3)), reopened = (GraphicsAttr) attr(after.get(3));
        assertEquals(shape.getLineWidth(), reopened.getLineWidth());
        assertEquals(shape.getCorner(), reopened.getCorner());
        // The line, moved down by the bottom arrow, reopens with its top at 20, within 1 px.
        assertEquals(20, after.get(2).getTop(), 1);
        assertEquals("苹果", ((TextAttr) attr(after.get(0))).getText());
        assertEquals("12345678", ((CodeAttr) attr(after.get(1))).getText());
        // Views are compared within 1 or 2 px, since positions pass through the saved file and
        // back.
        for (int i = 0; i < 3; i++) {
            assertEquals(attr(before.get(i)).getClass(), attr(after.get(i)).getClass());
            assertEquals(before.get(i).getLeft(), after.get(i).getLeft(), 1);
            assertEquals(before.get(i).getTop(), after.get(i).getTop(), 1);
            assertEquals(before.get(i).getWidth(), after.get(i).getWidth(), 2);
        }
        assertFalse("opening is no change", group().isChange());
    }
}
