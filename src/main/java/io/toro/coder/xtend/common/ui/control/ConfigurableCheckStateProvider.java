/*
 * Lets a JFace viewer decide each element's check box through two swappable functions: isChecked
 * and isGrayed cast the element to T and return the matching function's answer, so behaviour is
 * set with setters rather than by subclassing.
 */
package io.toro.coder.xtend.common.ui.control;

import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.xtend.lib.annotations.AccessorType;
import org.eclipse.xtend.lib.annotations.Accessors;
import org.eclipse.xtext.xbase.lib.Functions.Function1;

@SuppressWarnings("all")
@Accessors(AccessorType.PUBLIC_SETTER)
public class ConfigurableCheckStateProvider<T extends Object> implements ICheckStateProvider {
  /**
   * Until setChecked is called, every element reports unchecked; any replacement must not return
   * null, since isChecked unboxes the result with booleanValue.
   */
  private Function1<? super T, ? extends Boolean> checked = (T it) -> {
    return Boolean.valueOf(false);
  };
  
  private Function1<? super T, ? extends Boolean> grayed = (T it) -> {
    return Boolean.valueOf(false);
  };
  
  @Override
  public boolean isChecked(final Object element) {
    return (this.checked).apply(((T) element)).booleanValue();
  }
  
  @Override
  public boolean isGrayed(final Object element) {
    return (this.grayed).apply(((T) element)).booleanValue();
  }
  
  public void setChecked(final Function1<? super T, ? extends Boolean> checked) {
    this.checked = checked;
  }
  
  public void setGrayed(final Function1<? super T, ? extends Boolean> grayed) {
    this.grayed = grayed;
  }
}
