/*
 * Checks the Controls helpers against real SWT widgets: one Display lives for the whole class, and
 * a fresh Shell is created before each test and disposed after it. Builders and listeners push
 * what they receive into the seen list, so each test compares the order and content of those calls
 * in one assertion. Events are fired synchronously through notifyListeners instead of real input.
 * Further tests cover grid layout and grid data setters, label and check-state providers, weighted
 * table columns and key formatting.
 */
package io.toro.coder.xtend.common.ui.control;

import static io.toro.coder.xtend.common.ui.control.Controls.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ControlsTest {
  /**
   * Created once in createDisplay and disposed in disposeDisplay, so every shell in this class
   * shares it.
   */
  private static Display display;

  private Shell shell;

  /**
   * JUnit creates a new instance for each test method, so every test starts with an empty list.
   */
  private final List<Object> seen = new ArrayList<>();

  @BeforeAll
  public static void createDisplay() {
    display = new Display();
  }

  @AfterAll
  public static void disposeDisplay() {
    display.dispose();
  }

  @BeforeEach
  public void createShell() {
    shell = new Shell(display);
  }

  @AfterEach
  public void disposeShell() {
    // Disposing the shell also disposes every widget built in it, so no widget carries over into
    // the next test.
    shell.dispose();
  }

  private static void assertWidget(final Widget widget, final Composite parent, final int style) {
    // A ToolItem is not a Control, so its parent has to come from ToolItem.getParent.
    assertSame(parent, widget instanceof ToolItem ? ((ToolItem) widget).getParent() : ((Control) widget).getParent());
    // Only the requested bits are compared, so extra style bits added by the platform or the
    // helper do not fail the check.
    assertEquals(style, widget.getStyle() & style);
  }

  @Test
  public void widgetBuildersCreateTheirWidgetInTheParentAndRunTheBuilder() {
    // Passing seen::add as the builder records each object handed to a builder, in call order.
    Composite composite = newComposite(shell, SWT.BORDER, seen::add);
    assertWidget(composite, shell, SWT.BORDER);
    CLabel cLabel = newCLabel(composite, "clabel", SWT.SHADOW_IN, seen::add);
    assertWidget(cLabel, composite, SWT.SHADOW_IN);
    assertEquals("clabel", cLabel.getText());
    Label label = newLabel(composite, "label", SWT.WRAP, seen::add);
    assertWidget(label, composite, SWT.WRAP);
    assertEquals("label", label.getText());
    Text text = newText(composite, SWT.MULTI, seen::add);
    assertWidget(text, composite, SWT.MULTI);
    Spinner spinner = max(min(newSpinner(composite, SWT.BORDER, seen::add), 2), 7);
    assertWidget(spinner, composite, SWT.BORDER);
    assertEquals(List.of(2, 7), List.of(spinner.getMinimum(), spinner.getMaximum()));
    Button toggle = newButton(composite, "toggle", SWT.TOGGLE, seen::add);
    assertWidget(toggle, composite, SWT.TOGGLE);
    assertEquals("toggle", toggle.getText());
    assertWidget(newPushButton(composite, "push", seen::add), composite, SWT.PUSH);
    assertWidget(newCheckButton(composite, "check", seen::add), composite, SWT.CHECK);
    assertWidget(newRadioButton(composite, "radio", seen::add), composite, SWT.RADIO);
    ToolBar toolBar = newToolBar(composite, SWT.WRAP, seen::add);
    assertWidget(toolBar, composite, SWT.WRAP);
    assertWidget(newFlatToolBar(composite, seen::add), composite, SWT.FLAT);
    assertWidget(newVFlatToolBar(composite, seen::add), composite, SWT.FLAT | SWT.VERTICAL);
    ToolItem check = newToolItem(toolBar, "tool", SWT.CHECK, seen::add);
    assertWidget(check, toolBar, SWT.CHECK);
    assertEquals("tool", check.getText());
    assertWidget(newPushToolItem(toolBar, "push", seen::add), toolBar, SWT.PUSH);
    assertWidget(newPushToolItem(toolBar, seen::add), toolBar, SWT.PUSH);
    SashForm sash = newSash(composite, SWT.VERTICAL, seen::add);
    // With SWT.NONE the mask is zero, so this call checks only the parent; the orientation is
    // checked on the next line.
    assertWidget(sash, composite, SWT.NONE);
    assertEquals(SWT.VERTICAL, sash.getOrientation());
    assertEquals(SWT.VERTICAL, newVSash(composite, seen::add).getOrientation());
    assertEquals(SWT.HORIZONTAL, newHSash(composite, seen::add).getOrientation());
    CTabFolder folder = newCTabFolder(composite, SWT.BOTTOM, seen::add);
    assertWidget(folder, composite, SWT.BOTTOM);
    // The builder's returned control becomes the tab's control, as the next assertion reads back
    // the label.
    CTabItem tab = newCTabItem(folder, "tab", (CTabItem it) -> newLabel(folder, "in tab"));
    assertEquals("tab", tab.getText());
    assertEquals("in tab", ((Label) tab.getControl()).getText());
    // Overload without a builder; it adds nothing to seen.
    assertEquals("closable", newCTabItem(folder, "closable", SWT.CLOSE).getText());
    TableViewer table = newTable(composite, SWT.MULTI, seen::add);
    assertWidget(table.getTable(), composite, SWT.MULTI);
    CheckboxTableViewer checkboxTable = newCheckboxTable(composite, SWT.BORDER, seen::add);
    assertWidget(checkboxTable.getTable(), composite, SWT.CHECK | SWT.BORDER);
    TableViewerColumn column = newTableViewerColumn(table, "column", SWT.RIGHT, seen::add);
    assertEquals("column", column.getColumn().getText());
    assertEquals(SWT.RIGHT, column.getColumn().getStyle() & SWT.RIGHT);
    // newTableColumn without a builder also records nothing.
    assertSame(table.getTable(), newTableColumn(table, SWT.CENTER).getColumn().getParent());
    assertWidget(newComboViewer(composite, SWT.READ_ONLY, seen::add).getControl(), composite, SWT.READ_ONLY);
    assertEquals(List.of(composite, cLabel, label, text, spinner, toggle), seen.subList(0, 6));
    // Index 12 is the check tool item, after twelve builders from the composite through the
    // vertical flat tool bar.
    assertSame(check, seen.get(12));
    // The tab builder does not touch seen, so the table, checkbox table and column land at 19, 20
    // and 21, and the combo viewer at 22 makes 23 entries.
    assertSame(column, seen.get(21));
    assertEquals(23, seen.size());
  }

  /**
   * Listeners get a bare event carrying only the given state mask and key code, delivered
   * synchronously on this thread.
   */
  private static void send(final Widget widget, final int type, final int stateMask, final int keyCode) {
    Event event = new Event();
    event.stateMask = stateMask;
    event.keyCode = keyCode;
    widget.notifyListeners(type, event);
  }

  @Test
  public void eventHelpersHandTheListenerWhatItReceived() {
    Text text = newText(shell, SWT.BORDER);
    onModify(text, (event, source) -> seen.add(event.widget == source ? source.getText() : "other widget"));
    // setText fires Modify synchronously, so the entry is already in seen when the next line
    // checks it.
    text.setText("typed");
    assertEquals(List.of("typed"), seen);
    seen.clear();
    Button check = newCheckButton(shell, "check");
    onSelection(check, event -> seen.add(isSelected(event)));
    // A programmatic setSelection fires no Selection event, so send delivers one.
    check.setSelection(true);
    send(check, SWT.Selection, 0, 0);
    ToolItem item = newPushToolItem(newFlatToolBar(shell, it -> {}), "tool", it -> {});
    onSelection(item, event -> seen.add(isSelected(event)));
    // A push tool item has no selected state, which gives the false between true and "b".
    send(item, SWT.Selection, 0, 0);
    TableViewer viewer = newTable(shell, it -> it.setContentProvider(ArrayContentProvider.getInstance()));
    viewer.setInput(List.of("a", "b"));
    onSelection(viewer, event -> seen.add(event.getStructuredSelection().getFirstElement()));
    // JFace notifies selection-changed listeners on setSelection, supplying "b" without any
    // simulated click.
    viewer.setSelection(new StructuredSelection("b"));
    assertEquals(List.of(true, false, "b"), seen);
  }

  @Test
  public void keyListenersWithAModifierFireOnlyForThatCombination() {
    Text text = newText(shell);
    onKeyPressed(text, event -> seen.add("pressed " + event.keyCode));
    onKeyPressed(text, SWT.MOD1, 's', event -> seen.add("pressed M1+S"));
    onKeyReleased(text, event -> seen.add("released " + event.keyCode));
    onKeyReleased(text, SWT.MOD1, 's', event -> seen.add("released M1+S"));
    // Trace: the first send gives "pressed 115" then "pressed M1+S" in registration order; the
    // plain 's' and the 'x' reach only the plain listener (115 and 120 are the character codes).
    send(text, SWT.KeyDown, SWT.MOD1, 's');
    send(text, SWT.KeyDown, 0, 's');
    send(text, SWT.KeyDown, SWT.MOD1, 'x');
    // Shift held together with the primary modifier still fires the M1+S release listener, while
    // Shift alone does not.
    send(text, SWT.KeyUp, SWT.MOD1 | SWT.SHIFT, 's');
    send(text, SWT.KeyUp, SWT.SHIFT, 's');
    assertEquals(List.of("pressed 115", "pressed M1+S", "pressed 115", "pressed 120", "released 115", "released M1+S", "released 115"), seen);
  }

  @Test
  public void labelProvidersShowTheTextThatTheirFunctionsCompute() {
    TableViewer viewer = newTable(shell, it -> it.setContentProvider(ArrayContentProvider.getInstance()));
    // Passing String.class lets the text function take the element as a String without a cast.
    labelProvider(viewer, String.class, it -> it.setText(element -> element.toUpperCase()));
    viewer.setInput(List.of("ab"));
    assertEquals("AB", viewer.getTable().getItem(0).getText());
    // This replaces the first provider; the styled text "ab!" is handed to the decorator as its
    // label, giving "[ab!]".
    styledLabelProvider(viewer, String.class, it -> {
      it.setStyledText(element -> new StyledString(element + "!"));
      it.setDecorateText((label, element) -> "[" + label + "]");
    });
    // setInput is not called again, so the new label is expected to show without any further
    // input.
    assertEquals("[ab!]", viewer.getTable().getItem(0).getText());
    TableViewer columns = newTable(shell, it -> it.setContentProvider(ArrayContentProvider.getInstance()));
    // Each column gets its own provider: column 0 shows "c0" and column 1 shows "c1" with the
    // decorator's "*".
    labelProvider(newTableColumn(columns, SWT.NONE), String.class, it -> it.setText(element -> element + "0"));
    styledLabelProvider(newTableColumn(columns, SWT.NONE), String.class, it -> {
      it.setStyledText(element -> new StyledString(element + "1"));
      it.setDecorateText((label, element) -> label + "*");
    });
    columns.setInput(List.of("c"));
    assertEquals(List.of("c0", "c1*"), List.of(columns.getTable().getItem(0).getText(0), columns.getTable().getItem(0).getText(1)));
  }

  @Test
  public void checkStateProviderChecksAndGraysTheElementsItsFunctionsPick() {
    CheckboxTableViewer viewer = newCheckboxTable(shell, SWT.NONE, it -> it.setContentProvider(ArrayContentProvider.getInstance()));
    checkStateProvider(viewer, String.class, it -> {
      it.setChecked(element -> element.startsWith("c"));
      it.setGrayed(element -> element.endsWith("g"));
    });
    viewer.setInput(List.of("a", "c", "cg"));
    // "a" fails startsWith("c"); "c" and "cg" pass, while only "cg" ends with "g" and is grayed.
    assertEquals(List.of(false, true, true), List.of(viewer.getChecked("a"), viewer.getChecked("c"), viewer.getChecked("cg")));
    assertEquals(List.of(false, true), List.of(viewer.getGrayed("c"), viewer.getGrayed("cg")));
  }

  private static List<Integer> alignment(final GridData data) {
    return List.of(data.horizontalAlignment, data.verticalAlignment);
  }

  @Test
  public void gridHelpersSetWhatTheirNamesSay() {
    // The builder runs noSpacing on the new layout, which zeroes both margins and both spacings
    // checked below.
    GridLayout fill = fillGridLayout(shell, 3, it -> noSpacing(it));
    assertSame(fill, shell.getLayout());
    assertEquals(List.of(3, 0, 0, 0, 0), List.of(fill.numColumns, fill.marginWidth, fill.marginHeight, fill.horizontalSpacing, fill.verticalSpacing));
    assertEquals(1, fillGridLayout(shell).numColumns);
    GridLayout defaults = defaultGridLayout(shell, 2);
    // Unlike the fill variant, the default layout keeps GridLayout's own margin width.
    assertEquals(List.of(2, new GridLayout().marginWidth), List.of(defaults.numColumns, defaults.marginWidth));
    Label label = newLabel(shell, "label");
    // Each *GridData(label) call installs a new GridData on the label, replacing the earlier one.
    assertEquals(List.of(GridData.BEGINNING, GridData.CENTER), alignment(defaultGridData(label)));
    GridData spanned = defaultGridData(label, it -> hSpan(vSpan(it, 3), 2));
    assertSame(spanned, label.getLayoutData());
    assertEquals(List.of(2, 3), List.of(spanned.horizontalSpan, spanned.verticalSpan));
    assertEquals(List.of(SWT.FILL, SWT.FILL), alignment(fillGridData(label)));
    assertEquals(List.of(SWT.FILL, SWT.CENTER), alignment(fillHGridData(label)));
    assertEquals(List.of(SWT.LEFT, SWT.FILL), alignment(fillVGridData(label)));
    GridData both = grabBoth(new GridData());
    GridData h = hGrab(new GridData());
    GridData v = vGrab(new GridData());
    assertEquals(List.of(true, true, true, false, false, true),
        List.of(both.grabExcessHorizontalSpace, both.grabExcessVerticalSpace, h.grabExcessHorizontalSpace, h.grabExcessVerticalSpace, v.grabExcessHorizontalSpace, v.grabExcessVerticalSpace));
    assertEquals(SWT.CENTER, hCenter(new GridData()).horizontalAlignment);
    // Starting from FILL proves the helper sets the value, since CENTER is already GridData's
    // default vertical alignment; the same holds for centerLeft and leftCenter below.
    assertEquals(SWT.CENTER, vCenter(new GridData(SWT.FILL, SWT.FILL, false, false)).verticalAlignment);
    assertEquals(SWT.TOP, vTop(new GridData()).verticalAlignment);
    assertEquals(List.of(SWT.CENTER, SWT.CENTER), alignment(center(new GridData())));
    assertEquals(List.of(SWT.END, SWT.CENTER), alignment(centerRight(new GridData())));
    assertEquals(List.of(SWT.BEGINNING, SWT.CENTER), alignment(centerLeft(new GridData(SWT.FILL, SWT.FILL, false, false))));
    assertEquals(List.of(SWT.LEFT, SWT.TOP), alignment(topLeft(new GridData())));
    assertEquals(List.of(SWT.RIGHT, SWT.TOP), alignment(topRight(new GridData())));
    assertEquals(List.of(SWT.LEFT, SWT.CENTER), alignment(leftCenter(new GridData(SWT.FILL, SWT.FILL, false, false))));
    assertEquals(List.of(SWT.RIGHT, SWT.CENTER), alignment(rightCenter(new GridData())));
  }

  @Test
  public void columnWeightsShareTheTableWidthInTheirRatio() {
    Composite holder = newComposite(shell, it -> tableColumnLayout(it));
    TableViewer viewer = newTable(holder, it -> {});
    TableViewerColumn one = weight(newTableViewerColumn(viewer, "one", it -> {}), 1, true);
    TableViewerColumn three = weight(newTableViewerColumn(viewer, "three", it -> {}), 3, true);
    // The holder gets an explicit size and layout so the column layout computes widths: 400 pixels
    // in a 1:3 ratio gives roughly 100 and 300 minus trim, hence the lower bound of 50 and a
    // tolerance of 3 for rounding.
    holder.setSize(400, 200);
    holder.layout();
    int width = one.getColumn().getWidth();
    assertTrue(width > 50, "width " + width);
    assertEquals(3 * width, three.getColumn().getWidth(), 3);
    TableViewer gridTable = newTable(newComposite(shell, it -> fillGridLayout(it)), it -> {});
    // A table whose parent uses a grid layout cannot take a weight, and weight throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> weight(newTableViewerColumn(gridTable, "c", it -> {}), 1, true));
  }

  @Test
  public void formatKeyFormatsAKeySequenceOrGivesEmpty() {
    assertEquals("CTRL+S", formatKey("M1+S"));
    // An unknown modifier name gives an empty string instead of throwing.
    assertEquals("", formatKey("NOSUCH+S"));
  }
}
