/*
 * Builds one demo window through the static Controls helpers and runs it with runShell. The shell
 * uses a two-column grid: a label sits beside its input on each row, while the button row, tool
 * bar, tab folder and combo either span both columns with hSpan(..., 2) or fill the next free
 * cell. The immutable fruits list is the shared input for the table, the checkbox table and the
 * combo viewer. Every listener only prints what it received to standard output, so the window
 * shows which helper delivered which event.
 */
package io.toro.coder.xtend.common.ui.control;

import static io.toro.coder.xtend.common.ui.control.Controls.*;

import java.util.List;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

/**
 * Example of use of the library: one window built through {@link Controls}; each listener prints what it received.
 */
public class ControlsExample {
  public static void main(final String[] args) {
    // All three viewers read this list through ArrayContentProvider, so each shows the same four
    // names in this order.
    final List<String> fruits = List.of("Apple", "Banana", "Cherry", "Grape");
    Controls.runShell(shell -> {
      shell.setText("Controls example");
      shell.setSize(560, 480);
      defaultGridLayout(shell, 2);
      newLabel(shell, "Name:");
      // Fill data with horizontal grab lets the name field take all extra width of the right
      // column as the shell is resized.
      final Text name = newText(shell, SWT.BORDER, it -> hGrab(fillHGridData(it)));
      onModify(name, (event, text) -> System.out.println("text modified: \"" + text.getText() + "\""));
      // Fires only when the primary modifier is held with 's'; a plain 's' reaches only the modify
      // listener above.
      onKeyPressed(name, SWT.MOD1, 's', event -> System.out.println("key pressed: " + formatKey("M1+S") + " in \"" + name.getText() + "\""));
      newLabel(shell, "Count:");
      // Minimum is set before maximum, giving a range of 1 to 10.
      max(min(newSpinner(shell, SWT.BORDER), 1), 10);
      newComposite(shell, row -> {
        // Three columns with no spacing keep the three buttons packed in a single row.
        noSpacing(fillGridLayout(row, 3));
        hSpan(fillHGridData(row), 2);
        onSelection(newPushButton(row, "Push"), event -> System.out.println("push button selected: " + isSelected(event)));
        onSelection(newCheckButton(row, "Check"), event -> System.out.println("check button selected: " + isSelected(event)));
        onSelection(newRadioButton(row, "Radio"), event -> System.out.println("radio button selected: " + isSelected(event)));
      });
      newFlatToolBar(shell, toolBar -> {
        hSpan(defaultGridData(toolBar), 2);
        onSelection(newPushToolItem(toolBar, "Tool", it -> {}), event -> System.out.println("tool item selected: " + event.widget));
      });
      newCTabFolder(shell, SWT.BORDER, folder -> {
        hSpan(grabBoth(fillGridData(folder)), 2);
        // The tab's control is a holder composite with a table column layout, because weight fails
        // on a table whose parent has another layout.
        newCTabItem(folder, "Table", tab -> newComposite(folder, holder -> {
          tableColumnLayout(holder);
          newTable(holder, SWT.BORDER | SWT.FULL_SELECTION, viewer -> {
            viewer.getTable().setHeaderVisible(true);
            viewer.setContentProvider(ArrayContentProvider.getInstance());
            // Weights 2 and 1 give the fruit column about two thirds of the table width.
            labelProvider(weight(newTableViewerColumn(viewer, "Fruit", it -> {}), 2, true), String.class, it -> it.setText(fruit -> fruit));
            styledLabelProvider(weight(newTableViewerColumn(viewer, "Letters", it -> {}), 1, true), String.class,
                it -> it.setStyledText(fruit -> new StyledString(fruit.toLowerCase()).append(" " + fruit.length(), StyledString.COUNTER_STYLER)));
            viewer.setInput(fruits);
            onSelection(viewer, event -> System.out.println("table selection: " + event.getStructuredSelection().getFirstElement()));
          });
        }));
        newCTabItem(folder, "Checks", tab -> newCheckboxTable(folder, SWT.BORDER, viewer -> {
          viewer.setContentProvider(ArrayContentProvider.getInstance());
          labelProvider(viewer, String.class, it -> it.setText(fruit -> fruit));
          checkStateProvider(viewer, String.class, it -> {
            // Apple, Cherry and Grape contain "e" and start checked; Banana does not, and only
            // Grape is also grayed.
            it.setChecked(fruit -> fruit.contains("e"));
            it.setGrayed(fruit -> fruit.startsWith("G"));
          });
          viewer.setInput(fruits);
        }).getControl());
        newCTabItem(folder, "Sash", tab -> newHSash(folder, sash -> {
          newLabel(sash, "left", SWT.BORDER, it -> {});
          newLabel(sash, "right", SWT.BORDER, it -> {});
        }));
        // Selecting the first tab makes the fruit table the visible page when the window opens.
        folder.setSelection(0);
      });
      newComboViewer(shell, SWT.READ_ONLY, viewer -> {
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // Each combo entry reads like "fruit: Apple"; the selection listener still receives the
        // plain string.
        labelProvider(viewer, String.class, it -> it.setText(fruit -> "fruit: " + fruit));
        viewer.setInput(fruits);
        onSelection(viewer, event -> System.out.println("combo selection: " + event.getStructuredSelection().getFirstElement()));
      });
      newLabel(shell, "Save shortcut in the name field: " + formatKey("M1+S"));
    });
  }
}
