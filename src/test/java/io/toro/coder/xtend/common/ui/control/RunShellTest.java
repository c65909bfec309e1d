package io.toro.coder.xtend.common.ui.control;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;
import org.junit.jupiter.api.Test;

/**
 * runShell creates its own Display: no other test's Display may be alive while these run.
 */
public class RunShellTest {
  private final List<Object> seen = new ArrayList<>();

  /** Builder that records, once the window is open, the shell, its visibility and title, then closes it. */
  private Procedure1<Shell> recordAndClose() {
    // asyncExec defers recording until runShell has opened the window, and closing the shell lets
    // runShell return.
    return (Shell shell) -> shell.getDisplay().asyncExec(() -> {
      seen.add(shell.getDisplay());
      seen.add(shell.isVisible());
      seen.add((shell.getStyle() & SWT.TITLE) != 0);
      shell.close();
    });
  }

  @Test
  public void runShellOpensTheWindowUntilItIsClosedThenDisposesTheDisplay() {
    Controls.runShell(recordAndClose());
    // Index 0 is the display, 1 the visibility and 2 whether the shell has a title bar.
    assertEquals(List.of(true, true), seen.subList(1, 3));
    assertTrue(((Display) seen.get(0)).isDisposed());
  }

  @Test
  public void runShellGivesItsStyleToTheShell() {
    Controls.runShell(SWT.NO_TRIM, recordAndClose());
    // A NO_TRIM shell has no TITLE bit.
    assertEquals(false, seen.get(2));
  }
}
