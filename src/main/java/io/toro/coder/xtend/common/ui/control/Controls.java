package io.toro.coder.xtend.common.ui.control;

import java.util.function.Consumer;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure2;

public class Controls {
  /**
   * Creates its own Display, runs the builder on the new shell before it is shown, then blocks
   * until the shell is disposed. SWT allows only one live Display per thread, so this cannot run
   * inside another UI already running on the same thread. The call returns only after the window
   * closes.
   */
  public static void runShell(final int style, final Procedure1<? super Shell> builder) {
    final Display display = new Display();
    final Shell shell = new Shell(display, style);
    builder.apply(shell);
    shell.open();
    // event loop until the shell is closed
    boolean _isDisposed = shell.isDisposed();
    boolean _not = (!_isDisposed);
    boolean _while = _not;
    while (_while) {
      {
        // Sleep only when no event was waiting. Skipping the sleep would spin the CPU, and
        // sleeping after a dispatched event would delay the next one.
        boolean _readAndDispatch = display.readAndDispatch();
        boolean _not_1 = (!_readAndDispatch);
        if (_not_1) {
          display.sleep();
        }
      }
      boolean _isDisposed_1 = shell.isDisposed();
      boolean _not_2 = (!_isDisposed_1);
      _while = _not_2;
    }
    // Reached only once the shell is gone. Disposing the Display also disposes any other shells
    // still open on it, so nothing built here may be used after the call returns.
    display.dispose();
  }

  /**
   * SHELL_TRIM gives a title bar, close, minimize and maximize buttons and a resizable border.
   */
  public static void runShell(final Procedure1<? super Shell> builder) {
    Controls.runShell(SWT.SHELL_TRIM, builder);
  }

  /**
   * The builder runs right after construction, before this returns, on a widget already attached
   * to parent. No layout is set here.
   */
  public static Composite newComposite(final Composite parent, final int style, final Procedure1<? super Composite> builder) {
    Composite _xblockexpression = null;
    {
      Composite _composite = new Composite(parent, style);
      final Procedure1<Composite> _function = (Composite it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<Composite>operator_doubleArrow(_composite, _function);
    }
    return _xblockexpression;
  }

  public static Composite newComposite(final Composite parent, final Procedure1<? super Composite> builder) {
    return Controls.newComposite(parent, SWT.NONE, builder);
  }

  /**
   * The text is set before the builder runs, so the builder sees it and may replace it. newLabel,
   * newButton and newToolItem follow the same order.
   */
  public static CLabel newCLabel(final Composite parent, final String text, final int style, final Procedure1<? super CLabel> builder) {
    CLabel _xblockexpression = null;
    {
      CLabel _cLabel = new CLabel(parent, style);
      final Procedure1<CLabel> _function = (CLabel it) -> {
        it.setText(text);
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<CLabel>operator_doubleArrow(_cLabel, _function);
    }
    return _xblockexpression;
  }

  public static CLabel newCLabel(final Composite parent, final String text, final Procedure1<? super CLabel> builder) {
    return Controls.newCLabel(parent, text, SWT.NONE, builder);
  }

  public static Label newLabel(final Composite parent, final String text, final int style, final Procedure1<? super Label> builder) {
    Label _xblockexpression = null;
    {
      Label _label = new Label(parent, style);
      final Procedure1<Label> _function = (Label it) -> {
        it.setText(text);
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<Label>operator_doubleArrow(_label, _function);
    }
    return _xblockexpression;
  }

  public static Label newLabel(final Composite parent, final String text, final Procedure1<? super Label> builder) {
    return Controls.newLabel(parent, text, SWT.NONE, builder);
  }

  public static Label newLabel(final Composite parent, final String text) {
    return Controls.newLabel(parent, text, SWT.NONE, it -> {
    });
  }

  public static Text newText(final Composite parent, final int style, final Procedure1<? super Text> builder) {
    Text _xblockexpression = null;
    {
      Text _text = new Text(parent, style);
      final Procedure1<Text> _function = (Text it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<Text>operator_doubleArrow(_text, _function);
    }
    return _xblockexpression;
  }

  public static Text newText(final Composite parent, final int style) {
    Text _text = new Text(parent, style);
    return _text;
  }

  public static Text newText(final Composite parent, final Procedure1<? super Text> builder) {
    return Controls.newText(parent, SWT.NONE, builder);
  }

  public static Text newText(final Composite parent) {
    return Controls.newText(parent, SWT.NONE, it -> {
    });
  }

  /**
   * The listener gets the event's widget cast to Text. Only the Text registered here raises these
   * events, so the cast holds. Returns text for chaining.
   */
  public static Text onModify(final Text text, final Procedure2<? super ModifyEvent, ? super Text> listener) {
    Text _xblockexpression = null;
    {
      ModifyListener _function = (ModifyEvent it) -> {
        listener.apply(it, ((Text) it.widget));
      };
      text.addModifyListener(_function);
      _xblockexpression = text;
    }
    return _xblockexpression;
  }

  public static Spinner newSpinner(final Composite parent, final int style, final Procedure1<? super Spinner> builder) {
    Spinner _xblockexpression = null;
    {
      Spinner _spinner = new Spinner(parent, style);
      final Procedure1<Spinner> _function = (Spinner it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<Spinner>operator_doubleArrow(_spinner, _function);
    }
    return _xblockexpression;
  }

  public static Spinner newSpinner(final Composite parent, final int style) {
    Spinner _spinner = new Spinner(parent, style);
    return _spinner;
  }

  public static Spinner newSpinner(final Composite parent, final Procedure1<? super Spinner> builder) {
    return Controls.newSpinner(parent, SWT.NONE, builder);
  }

  public static Spinner newSpinner(final Composite parent) {
    return Controls.newSpinner(parent, SWT.NONE, it -> {
    });
  }

  /**
   * SWT ignores a minimum above the current maximum. On a fresh spinner (0 to 100), min(200) has
   * no effect, so call max(300) before min(200).
   */
  public static Spinner min(final Spinner spinner, final int min) {
    Spinner _xblockexpression = null;
    {
      final Procedure1<Spinner> _function = (Spinner it) -> {
        it.setMinimum(min);
      };
      _xblockexpression = ObjectExtensions.<Spinner>operator_doubleArrow(spinner, _function);
    }
    return _xblockexpression;
  }

  /**
   * Likewise, a maximum below the current minimum is ignored. When lowering the range, set min
   * before max.
   */
  public static Spinner max(final Spinner spinner, final int max) {
    Spinner _xblockexpression = null;
    {
      final Procedure1<Spinner> _function = (Spinner it) -> {
        it.setMaximum(max);
      };
      _xblockexpression = ObjectExtensions.<Spinner>operator_doubleArrow(spinner, _function);
    }
    return _xblockexpression;
  }

  public static Button newButton(final Composite parent, final String text, final int style, final Procedure1<? super Button> builder) {
    Button _xblockexpression = null;
    {
      Button _button = new Button(parent, style);
      final Procedure1<Button> _function = (Button it) -> {
        it.setText(text);
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<Button>operator_doubleArrow(_button, _function);
    }
    return _xblockexpression;
  }

  public static Button newButton(final Composite parent, final String text, final Procedure1<? super Button> builder) {
    return Controls.newButton(parent, text, SWT.NONE, builder);
  }

  public static Button newPushButton(final Composite parent, final String text, final Procedure1<? super Button> builder) {
    return Controls.newButton(parent, text, SWT.PUSH, builder);
  }

  public static Button newPushButton(final Composite parent, final String text) {
    return Controls.newButton(parent, text, SWT.PUSH, it -> {
    });
  }

  public static Button newCheckButton(final Composite parent, final String text, final Procedure1<? super Button> builder) {
    return Controls.newButton(parent, text, SWT.CHECK, builder);
  }

  public static Button newCheckButton(final Composite parent, final String text) {
    return Controls.newButton(parent, text, SWT.CHECK, it -> {
    });
  }

  public static Button newRadioButton(final Composite parent, final String text, final Procedure1<? super Button> builder) {
    return Controls.newButton(parent, text, SWT.RADIO, builder);
  }

  public static Button newRadioButton(final Composite parent, final String text) {
    return Controls.newRadioButton(parent, text, it -> {
    });
  }

  /**
   * Only widgetSelected is forwarded. Default selection, such as pressing Enter, does not reach
   * the listener.
   */
  public static void onSelection(final Button button, final Procedure1<? super SelectionEvent> listener) {
    SelectionListener _widgetSelectedAdapter = SelectionListener.widgetSelectedAdapter(new Consumer<SelectionEvent>() {
      @Override
      public void accept(final SelectionEvent arg0) {
        listener.apply(arg0);
      }
    });
    button.addSelectionListener(_widgetSelectedAdapter);
  }

  /**
   * Reports the checked state of a check, radio or toggle Button. For any other source widget it
   * returns false instead of throwing.
   */
  public static boolean isSelected(final SelectionEvent event) {
    boolean _xifexpression = false;
    if ((event.widget instanceof Button)) {
      _xifexpression = ((Button) event.widget).getSelection();
    }
    return _xifexpression;
  }

  public static ToolBar newToolBar(final Composite parent, final int style, final Procedure1<? super ToolBar> builder) {
    ToolBar _xblockexpression = null;
    {
      ToolBar _toolBar = new ToolBar(parent, style);
      final Procedure1<ToolBar> _function = (ToolBar it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<ToolBar>operator_doubleArrow(_toolBar, _function);
    }
    return _xblockexpression;
  }

  public static ToolBar newFlatToolBar(final Composite parent, final Procedure1<? super ToolBar> builder) {
    return Controls.newToolBar(parent, SWT.FLAT, builder);
  }

  /**
   * SWT.VERTICAL stacks the items top to bottom instead of left to right.
   */
  public static ToolBar newVFlatToolBar(final Composite parent, final Procedure1<? super ToolBar> builder) {
    return Controls.newToolBar(parent, (SWT.FLAT | SWT.VERTICAL), builder);
  }

  public static ToolItem newToolItem(final ToolBar parent, final String text, final int style, final Procedure1<? super ToolItem> builder) {
    ToolItem _xblockexpression = null;
    {
      ToolItem _toolItem = new ToolItem(parent, style);
      final Procedure1<ToolItem> _function = (ToolItem it) -> {
        it.setText(text);
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<ToolItem>operator_doubleArrow(_toolItem, _function);
    }
    return _xblockexpression;
  }

  public static ToolItem newPushToolItem(final ToolBar parent, final String text, final Procedure1<? super ToolItem> builder) {
    return Controls.newToolItem(parent, text, SWT.PUSH, builder);
  }

  /**
   * Creates a push item with no text, for callers that set an image or tooltip in the builder.
   */
  public static ToolItem newPushToolItem(final ToolBar parent, final Procedure1<? super ToolItem> builder) {
    ToolItem _xblockexpression = null;
    {
      ToolItem _toolItem = new ToolItem(parent, SWT.PUSH);
      final Procedure1<ToolItem> _function = (ToolItem it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<ToolItem>operator_doubleArrow(_toolItem, _function);
    }
    return _xblockexpression;
  }

  /**
   * Same rule as for buttons: only widgetSelected reaches the listener.
   */
  public static void onSelection(final ToolItem toolItem, final Procedure1<? super SelectionEvent> listener) {
    SelectionListener _widgetSelectedAdapter = SelectionListener.widgetSelectedAdapter(new Consumer<SelectionEvent>() {
      @Override
      public void accept(final SelectionEvent arg0) {
        listener.apply(arg0);
      }
    });
    toolItem.addSelectionListener(_widgetSelectedAdapter);
  }

  public static SashForm newSash(final Composite parent, final int style) {
    SashForm _sashForm = new SashForm(parent, style);
    return _sashForm;
  }

  /**
   * The builder runs after the sash exists, so children it creates become the sash's panes in
   * creation order.
   */
  public static SashForm newSash(final Composite parent, final int style, final Procedure1<? super SashForm> builder) {
    SashForm _xblockexpression = null;
    {
      SashForm sash = Controls.newSash(parent, style);
      final Procedure1<SashForm> _function = (SashForm it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<SashForm>operator_doubleArrow(sash, _function);
    }
    return _xblockexpression;
  }

  public static SashForm newVSash(final Composite parent) {
    return Controls.newSash(parent, SWT.VERTICAL);
  }

  public static SashForm newHSash(final Composite parent) {
    return Controls.newSash(parent, SWT.HORIZONTAL);
  }

  public static SashForm newVSash(final Composite parent, final Procedure1<? super SashForm> builder) {
    SashForm _xblockexpression = null;
    {
      SashForm vSash = Controls.newVSash(parent);
      final Procedure1<SashForm> _function = (SashForm it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<SashForm>operator_doubleArrow(vSash, _function);
    }
    return _xblockexpression;
  }

  public static SashForm newHSash(final Composite parent, final Procedure1<? super SashForm> builder) {
    SashForm _xblockexpression = null;
    {
      SashForm hSash = Controls.newHSash(parent);
      final Procedure1<SashForm> _function = (SashForm it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<SashForm>operator_doubleArrow(hSash, _function);
    }
    return _xblockexpression;
  }

  public static CTabFolder newCTabFolder(final Composite parent, final int style) {
    CTabFolder _cTabFolder = new CTabFolder(parent, style);
    return _cTabFolder;
  }

  public static CTabFolder newCTabFolder(final Composite parent) {
    return Controls.newCTabFolder(parent, SWT.NONE);
  }

  public static CTabFolder newCTabFolder(final Composite parent, final int style, final Procedure1<? super CTabFolder> builder) {
    CTabFolder _xblockexpression = null;
    {
      CTabFolder tabFolder = Controls.newCTabFolder(parent, style);
      final Procedure1<CTabFolder> _function = (CTabFolder it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<CTabFolder>operator_doubleArrow(tabFolder, _function);
    }
    return _xblockexpression;
  }

  public static CTabFolder newCTabFolder(final Composite parent, final Procedure1<? super CTabFolder> builder) {
    CTabFolder _xblockexpression = null;
    {
      CTabFolder tabFolder = Controls.newCTabFolder(parent, SWT.NONE);
      final Procedure1<CTabFolder> _function = (CTabFolder it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<CTabFolder>operator_doubleArrow(tabFolder, _function);
    }
    return _xblockexpression;
  }

  public static CTabItem newCTabItem(final CTabFolder tabFolder, final String text, final int style) {
    CTabItem _xblockexpression = null;
    {
      CTabItem _cTabItem = new CTabItem(tabFolder, style);
      final Procedure1<CTabItem> _function = (CTabItem it) -> {
        it.setText(text);
      };
      _xblockexpression = ObjectExtensions.<CTabItem>operator_doubleArrow(_cTabItem, _function);
    }
    return _xblockexpression;
  }

  public static CTabItem newCTabItem(final CTabFolder tabFolder, final String text) {
    return Controls.newCTabItem(tabFolder, text, SWT.NONE);
  }

  /**
   * The control returned by the builder becomes the tab's content. SWT requires that control to be
   * a child of tabFolder, so create it with tabFolder as parent, not the item.
   */
  public static CTabItem newCTabItem(final CTabFolder tabFolder, final String text, final Function1<? super CTabItem, ? extends Control> builder) {
    CTabItem _xblockexpression = null;
    {
      CTabItem tabItem = Controls.newCTabItem(tabFolder, text, SWT.NONE);
      final Procedure1<CTabItem> _function = (CTabItem it) -> {
        Control _apply = builder.apply(it);
        it.setControl(_apply);
      };
      _xblockexpression = ObjectExtensions.<CTabItem>operator_doubleArrow(tabItem, _function);
    }
    return _xblockexpression;
  }

  public static TableViewer newTable(final Composite parent, final int style, final Procedure1<? super TableViewer> builder) {
    TableViewer _xblockexpression = null;
    {
      TableViewer _tableViewer = new TableViewer(parent, style);
      final Procedure1<TableViewer> _function = (TableViewer it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<TableViewer>operator_doubleArrow(_tableViewer, _function);
    }
    return _xblockexpression;
  }

  public static TableViewer newTable(final Composite parent, final Procedure1<? super TableViewer> builder) {
    return Controls.newTable(parent, SWT.NONE, builder);
  }

  /**
   * newCheckList adds SWT.CHECK to the given style, so callers need not pass it.
   */
  public static CheckboxTableViewer newCheckboxTable(final Composite parent, final int style, final Procedure1<? super CheckboxTableViewer> builder) {
    CheckboxTableViewer _xblockexpression = null;
    {
      CheckboxTableViewer checkboxTable = CheckboxTableViewer.newCheckList(parent, style);
      final Procedure1<CheckboxTableViewer> _function = (CheckboxTableViewer it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<CheckboxTableViewer>operator_doubleArrow(checkboxTable, _function);
    }
    return _xblockexpression;
  }

  public static TableViewer newCheckboxTable(final Composite parent, final Procedure1<? super CheckboxTableViewer> builder) {
    return Controls.newCheckboxTable(parent, SWT.NONE, builder);
  }

  /**
   * The header text is set before the builder runs, so the builder may override it.
   */
  public static TableViewerColumn newTableViewerColumn(final TableViewer tableViewer, final String columnName, final int style, final Procedure1<? super TableViewerColumn> builder) {
    TableViewerColumn _xblockexpression = null;
    {
      TableViewerColumn columnViewer = new TableViewerColumn(tableViewer, style);
      TableColumn column = columnViewer.getColumn();
      column.setText(columnName);
      builder.apply(columnViewer);
      _xblockexpression = columnViewer;
    }
    return _xblockexpression;
  }

  public static TableViewerColumn newTableViewerColumn(final TableViewer tableViewer, final String columnName, final Procedure1<? super TableViewerColumn> builder) {
    return Controls.newTableViewerColumn(tableViewer, columnName, SWT.NONE, builder);
  }

  /**
   * The builder runs to completion before the provider is installed, so the viewer only ever sees
   * the finished configuration. elementType only binds T, so the builder's lambda sees a typed
   * provider.
   */
  public static <V extends StructuredViewer, T extends Object> V labelProvider(final V viewer, final Class<T> elementType, final Procedure1<? super ConfigurableLabelProvider<T>> builder) {
    {
      ConfigurableLabelProvider<T> _configurableLabelProvider = new ConfigurableLabelProvider<T>();
      final Procedure1<ConfigurableLabelProvider<T>> _function = (ConfigurableLabelProvider<T> it) -> {
        builder.apply(it);
      };
      final ConfigurableLabelProvider<T> provider = ObjectExtensions.<ConfigurableLabelProvider<T>>operator_doubleArrow(_configurableLabelProvider, _function);
      viewer.setLabelProvider(provider);
      return viewer;
    }
  }

  /**
   * Same as labelProvider, but wraps the configured provider so the viewer can render styled text.
   */
  public static <V extends StructuredViewer, T extends Object> V styledLabelProvider(final V viewer, final Class<T> elementType, final Procedure1<? super ConfigurableLabelProvider<T>> builder) {
    {
      ConfigurableLabelProvider<T> _configurableLabelProvider = new ConfigurableLabelProvider<T>();
      final Procedure1<ConfigurableLabelProvider<T>> _function = (ConfigurableLabelProvider<T> it) -> {
        builder.apply(it);
      };
      final ConfigurableLabelProvider<T> configurableLabelProvider = ObjectExtensions.<ConfigurableLabelProvider<T>>operator_doubleArrow(_configurableLabelProvider, _function);
      // The same object serves as both the styled label provider and the decorator, so
      // ConfigurableLabelProvider must fill both roles. A null decoration context means the
      // default context is used.
      final DecoratingStyledCellLabelProvider decoratingStyledCellLabelProvider = new DecoratingStyledCellLabelProvider(configurableLabelProvider, configurableLabelProvider, null);
      viewer.setLabelProvider(decoratingStyledCellLabelProvider);
      return viewer;
    }
  }

  /**
   * Column counterpart of the viewer helper. The builder finishes before the provider is set on
   * the column.
   */
  public static <V extends ViewerColumn, T extends Object> V labelProvider(final V viewerColumn, final Class<T> elementType, final Procedure1<? super ConfigurableColumnLabelProvider<T>> builder) {
    {
      ConfigurableColumnLabelProvider<T> _configurableColumnLabelProvider = new ConfigurableColumnLabelProvider<T>();
      final Procedure1<ConfigurableColumnLabelProvider<T>> _function = (ConfigurableColumnLabelProvider<T> it) -> {
        builder.apply(it);
      };
      final ConfigurableColumnLabelProvider<T> provider = ObjectExtensions.<ConfigurableColumnLabelProvider<T>>operator_doubleArrow(_configurableColumnLabelProvider, _function);
      viewerColumn.setLabelProvider(provider);
      return viewerColumn;
    }
  }

  public static <V extends ViewerColumn, T extends Object> V styledLabelProvider(final V viewerColumn, final Class<T> elementType, final Procedure1<? super ConfigurableColumnLabelProvider<T>> builder) {
    {
      ConfigurableColumnLabelProvider<T> _configurableColumnLabelProvider = new ConfigurableColumnLabelProvider<T>();
      final Procedure1<ConfigurableColumnLabelProvider<T>> _function = (ConfigurableColumnLabelProvider<T> it) -> {
        builder.apply(it);
      };
      final ConfigurableColumnLabelProvider<T> configurableLabelProvider = ObjectExtensions.<ConfigurableColumnLabelProvider<T>>operator_doubleArrow(_configurableColumnLabelProvider, _function);
      // Same double role as in the viewer variant: one object is both the styled provider and the
      // decorator.
      final DecoratingStyledCellLabelProvider decoratingStyledCellLabelProvider = new DecoratingStyledCellLabelProvider(configurableLabelProvider, configurableLabelProvider, null);
      viewerColumn.setLabelProvider(decoratingStyledCellLabelProvider);
      return viewerColumn;
    }
  }

  /**
   * Unlike the label provider helpers, this installs the provider before the builder configures
   * it. Anything the viewer asks of it before the builder returns sees an unconfigured provider.
   */
  public static <T extends Object> CheckboxTableViewer checkStateProvider(final CheckboxTableViewer viewer, final Class<T> elementType, final Procedure1<? super ConfigurableCheckStateProvider<T>> builder) {
    {
      final ConfigurableCheckStateProvider<T> provider = new ConfigurableCheckStateProvider<T>();
      viewer.setCheckStateProvider(provider);
      builder.apply(provider);
      return viewer;
    }
  }

  /**
   * Returns the viewer itself for chaining. The listener gets the raw event and must read the
   * selection from it.
   */
  public static <T extends StructuredViewer> T onSelection(final T viewer, final Procedure1<? super SelectionChangedEvent> listener) {
    T _xblockexpression = null;
    {
      final ISelectionChangedListener _function = (SelectionChangedEvent it) -> {
        listener.apply(it);
      };
      viewer.addSelectionChangedListener(_function);
      _xblockexpression = viewer;
    }
    return _xblockexpression;
  }

  public static TableViewerColumn newTableColumn(final TableViewer tableViewer, final int style) {
    TableViewerColumn _tableViewerColumn = new TableViewerColumn(tableViewer, style);
    return _tableViewerColumn;
  }

  public static ComboViewer newComboViewer(final Composite parent, final int style, final Procedure1<? super ComboViewer> builder) {
    ComboViewer _xblockexpression = null;
    {
      ComboViewer _comboViewer = new ComboViewer(parent, style);
      final Procedure1<ComboViewer> _function = (ComboViewer it) -> {
        builder.apply(it);
      };
      _xblockexpression = ObjectExtensions.<ComboViewer>operator_doubleArrow(_comboViewer, _function);
    }
    return _xblockexpression;
  }

  public static ComboViewer newComboViewer(final Composite composite, final Procedure1<? super ComboViewer> builder) {
    return Controls.newComboViewer(composite, SWT.NONE, builder);
  }

  /**
   * fillDefaults gives zero margins, unlike the swtDefaults used in defaultGridLayout. The layout
   * is installed on composite and also returned, so later edits to it apply on the composite's
   * next layout pass.
   */
  public static GridLayout fillGridLayout(final Composite composite, final int numCol) {
    GridLayout _xblockexpression = null;
    {
      GridLayoutFactory _fillDefaults = GridLayoutFactory.fillDefaults();
      GridLayoutFactory _numColumns = _fillDefaults.numColumns(numCol);
      GridLayout _create = _numColumns.create();
      composite.setLayout(_create);
      _xblockexpression = _create;
    }
    return _xblockexpression;
  }

  public static GridLayout fillGridLayout(final Composite composite) {
    return Controls.fillGridLayout(composite, 1);
  }

  /**
   * The builder receives the layout after it is already installed on composite.
   */
  public static GridLayout fillGridLayout(final Composite composite, final int numCol, final Procedure1<? super GridLayout> builder) {
    GridLayout _fillGridLayout = Controls.fillGridLayout(composite, numCol);
    final Procedure1<GridLayout> _function = (GridLayout it) -> {
      builder.apply(it);
    };
    return ObjectExtensions.<GridLayout>operator_doubleArrow(_fillGridLayout, _function);
  }

  /**
   * swtDefaults keeps SWT's standard margins and spacing around the cells.
   */
  public static GridLayout defaultGridLayout(final Composite composite, final int numCol) {
    GridLayout _xblockexpression = null;
    {
      GridLayoutFactory _swtDefaults = GridLayoutFactory.swtDefaults();
      GridLayoutFactory _numColumns = _swtDefaults.numColumns(numCol);
      GridLayout _create = _numColumns.create();
      composite.setLayout(_create);
      _xblockexpression = _create;
    }
    return _xblockexpression;
  }

  public static GridLayout fillGridLayout(final Composite composite, final Procedure1<? super GridLayout> builder) {
    return Controls.fillGridLayout(composite, 1, builder);
  }

  /**
   * Only the gaps between cells are zeroed; margins stay as they were.
   */
  public static GridLayout noSpacing(final GridLayout gridLayout) {
    GridLayout _xblockexpression = null;
    {
      gridLayout.horizontalSpacing = 0;
      gridLayout.verticalSpacing = 0;
      _xblockexpression = gridLayout;
    }
    return _xblockexpression;
  }

  /**
   * swtDefaults means beginning alignment, vertical centering, no fill and no grab.
   */
  public static GridData defaultGridData(final Control control) {
    GridData _xblockexpression = null;
    {
      GridDataFactory _swtDefaults = GridDataFactory.swtDefaults();
      final GridData gridData = _swtDefaults.create();
      control.setLayoutData(gridData);
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * The builder edits data already attached to control, so its changes show on the next layout
   * pass.
   */
  public static GridData defaultGridData(final Control control, final Procedure1<? super GridData> builder) {
    GridData _xblockexpression = null;
    {
      GridData gridData = Controls.defaultGridData(control);
      builder.apply(gridData);
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * fillDefaults fills in both directions but grabs no excess space. Add hGrab, vGrab or grabBoth
   * so the cell grows with its parent.
   */
  public static GridData fillGridData(final Control control) {
    GridData _xblockexpression = null;
    {
      GridDataFactory _fillDefaults = GridDataFactory.fillDefaults();
      final GridData gridData = _fillDefaults.create();
      control.setLayoutData(gridData);
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData fillGridData(final Control control, final Procedure1<? super GridData> builder) {
    GridData _xblockexpression = null;
    {
      GridData gridData = Controls.fillGridData(control);
      builder.apply(gridData);
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * Fills the width but keeps the control's natural height, centered vertically.
   */
  public static GridData fillHGridData(final Control control) {
    final Procedure1<GridData> _function = (GridData it) -> {
      it.horizontalAlignment = SWT.FILL;
      it.verticalAlignment = SWT.CENTER;
    };
    return Controls.fillGridData(control, _function);
  }

  /**
   * Fills the height but keeps the control's natural width, aligned left.
   */
  public static GridData fillVGridData(final Control control) {
    final Procedure1<GridData> _function = (GridData it) -> {
      it.horizontalAlignment = SWT.LEFT;
      it.verticalAlignment = SWT.FILL;
    };
    return Controls.fillGridData(control, _function);
  }

  /**
   * This and the helpers below change the given GridData in place and return it for chaining. The
   * data is usually already attached through fillGridData or defaultGridData, so edits take effect
   * on the next layout pass.
   */
  public static GridData vSpan(final GridData gridData, final int vSpan) {
    GridData _xblockexpression = null;
    {
      final Procedure1<GridData> _function = (GridData it) -> {
        it.verticalSpan = vSpan;
      };
      _xblockexpression = ObjectExtensions.<GridData>operator_doubleArrow(gridData, _function);
    }
    return _xblockexpression;
  }

  /**
   * A span larger than the parent's column count stretches the cell over more columns than the row
   * has.
   */
  public static GridData hSpan(final GridData gridData, final int hSpan) {
    GridData _xblockexpression = null;
    {
      final Procedure1<GridData> _function = (GridData it) -> {
        it.horizontalSpan = hSpan;
      };
      _xblockexpression = ObjectExtensions.<GridData>operator_doubleArrow(gridData, _function);
    }
    return _xblockexpression;
  }

  public static GridData grabBoth(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      final Procedure1<GridData> _function = (GridData it) -> {
        it.grabExcessHorizontalSpace = true;
        it.grabExcessVerticalSpace = true;
      };
      _xblockexpression = ObjectExtensions.<GridData>operator_doubleArrow(gridData, _function);
    }
    return _xblockexpression;
  }

  public static GridData hGrab(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      final Procedure1<GridData> _function = (GridData it) -> {
        it.grabExcessHorizontalSpace = true;
      };
      _xblockexpression = ObjectExtensions.<GridData>operator_doubleArrow(gridData, _function);
    }
    return _xblockexpression;
  }

  public static GridData vGrab(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      final Procedure1<GridData> _function = (GridData it) -> {
        it.grabExcessVerticalSpace = true;
      };
      _xblockexpression = ObjectExtensions.<GridData>operator_doubleArrow(gridData, _function);
    }
    return _xblockexpression;
  }

  /**
   * Only the horizontal alignment changes; fill or grab settings made earlier are kept.
   */
  public static GridData hCenter(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData vCenter(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData vTop(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.verticalAlignment = SWT.TOP;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData center(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.CENTER;
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * For GridData, SWT.END and SWT.RIGHT place a control the same way, so this matches rightCenter.
   * centerLeft and leftCenter match in the same way through BEGINNING and LEFT.
   */
  public static GridData centerRight(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.END;
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData centerLeft(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.BEGINNING;
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * Pins the control to its natural size in the top-left of the cell, replacing any FILL alignment
   * set earlier.
   */
  public static GridData topLeft(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.LEFT;
      gridData.verticalAlignment = SWT.TOP;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData topRight(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.RIGHT;
      gridData.verticalAlignment = SWT.TOP;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData leftCenter(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.LEFT;
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  public static GridData rightCenter(final GridData gridData) {
    GridData _xblockexpression = null;
    {
      gridData.horizontalAlignment = SWT.RIGHT;
      gridData.verticalAlignment = SWT.CENTER;
      _xblockexpression = gridData;
    }
    return _xblockexpression;
  }

  /**
   * Installs a TableColumnLayout on parent, which should hold the table as its only child. weight
   * looks for this layout on the table's parent.
   */
  public static TableColumnLayout tableColumnLayout(final Composite parent) {
    TableColumnLayout _xblockexpression = null;
    {
      final TableColumnLayout tableColumnLayout = new TableColumnLayout();
      parent.setLayout(tableColumnLayout);
      _xblockexpression = tableColumnLayout;
    }
    return _xblockexpression;
  }

  /**
   * Gives the column a share of the table width through the layout of the composite that holds the
   * table, so tableColumnLayout must have been called on that composite first. The lookup assumes
   * the table sits directly inside that composite.
   */
  public static TableViewerColumn weight(final TableViewerColumn column, final int weight, final boolean resizable) {
    {
      // getColumn().getParent() is the Table and its getParent() is the holder composite. Any
      // other layout there, or none, ends in the exception below and the weight is not recorded
      // anywhere.
      final Layout layout = column.getColumn().getParent().getParent().getLayout();
      if ((layout instanceof TableColumnLayout)) {
        TableColumn _column = column.getColumn();
        // Weights are relative, not pixels: two columns weighted 1 and 3 share the available width
        // one quarter to three quarters.
        ColumnWeightData _columnWeightData = new ColumnWeightData(weight, resizable);
        ((TableColumnLayout)layout).setColumnData(_column, _columnWeightData);
        return column;
      } else {
        throw new IllegalStateException("The table\'s parent composite should have a layout of type TableColumnLayout");
      }
    }
  }

  /**
   * Turns a key binding string into its display form. A string that cannot be parsed gives "", so
   * callers can show a blank instead of handling the error.
   */
  public static String formatKey(final String key) {
    String _xblockexpression = null;
    {
      try {
        _xblockexpression = KeyStroke.getInstance(key).format();
      } catch (final Throwable _t) {
        if (_t instanceof ParseException) {
          _xblockexpression = "";
        } else {
          // Any failure other than a parse error still propagates, unchecked and undeclared.
          throw Exceptions.sneakyThrow(_t);
        }
      }
    }
    return _xblockexpression;
  }

  public static Control onKeyPressed(final Control control, final Procedure1<? super KeyEvent> listener) {
    Control _xblockexpression = null;
    {
      KeyListener _keyPressedAdapter = KeyListener.keyPressedAdapter(new Consumer<KeyEvent>() {
        @Override
        public void accept(final KeyEvent arg0) {
          listener.apply(arg0);
        }
      });
      control.addKeyListener(_keyPressedAdapter);
      _xblockexpression = control;
    }
    return _xblockexpression;
  }

  /**
   * Fires only for this keyCode, and only when every bit of modifier is held in stateMask; extra
   * modifiers do not block it. With modifier SWT.CTRL and keyCode 's', both Ctrl+S and
   * Ctrl+Shift+S fire. A modifier of 0 matches any modifier state.
   */
  public static Control onKeyPressed(final Control control, final int modifier, final int keyCode, final Procedure1<? super KeyEvent> listener) {
    Control _xblockexpression = null;
    {
      final KeyListener _keyPressedAdapter = KeyListener.keyPressedAdapter((KeyEvent it) -> {
        if (((it.keyCode == keyCode) && ((it.stateMask & modifier) == modifier))) {
          listener.apply(it);
        }
      });
      control.addKeyListener(_keyPressedAdapter);
      _xblockexpression = control;
    }
    return _xblockexpression;
  }

  public static Control onKeyReleased(final Control control, final Procedure1<? super KeyEvent> listener) {
    Control _xblockexpression = null;
    {
      KeyListener _keyReleasedAdapter = KeyListener.keyReleasedAdapter(new Consumer<KeyEvent>() {
        @Override
        public void accept(final KeyEvent arg0) {
          listener.apply(arg0);
        }
      });
      control.addKeyListener(_keyReleasedAdapter);
      _xblockexpression = control;
    }
    return _xblockexpression;
  }

  /**
   * Same matching rule as the pressed variant, checked on key release.
   */
  public static Control onKeyReleased(final Control control, final int modifier, final int keyCode, final Procedure1<? super KeyEvent> listener) {
    Control _xblockexpression = null;
    {
      final KeyListener _keyReleasedAdapter = KeyListener.keyReleasedAdapter((KeyEvent it) -> {
        if (((it.keyCode == keyCode) && ((it.stateMask & modifier) == modifier))) {
          listener.apply(it);
        }
      });
      control.addKeyListener(_keyReleasedAdapter);
      _xblockexpression = control;
    }
    return _xblockexpression;
  }
}
