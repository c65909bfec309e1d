/*
 * Gives a table or tree column its labels through five stored functions instead of overridden
 * methods. Each viewer callback for text, styled text, image, image decoration or text decoration
 * casts the element to T and forwards it to exactly one function. A setter can replace any
 * function at any time, and the viewer uses the new one the next time it asks for a label. The
 * five functions are the only state.
 */
package io.toro.coder.xtend.common.ui.control;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xtend.lib.annotations.AccessorType;
import org.eclipse.xtend.lib.annotations.Accessors;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.Functions.Function2;

@SuppressWarnings("all")
@Accessors(AccessorType.PUBLIC_SETTER)
public class ConfigurableColumnLabelProvider<T extends Object> extends ColumnLabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider, ILabelDecorator {
  /**
   * The null default yields no text, because getText never falls back to the inherited
   * implementation.
   */
  private Function1<? super T, ? extends String> text = (T it) -> {
    return null;
  };
  
  /**
   * Unlike the other defaults, this one returns an empty StyledString rather than null, so
   * styled-text callers always get an object.
   */
  private Function1<? super T, ? extends StyledString> styledText = (T it) -> {
    return new StyledString();
  };
  
  private Function1<? super T, ? extends Image> image = (T it) -> {
    return null;
  };
  
  /**
   * Under the ILabelDecorator contract, a null result means no decoration is applied, so both
   * decoration defaults leave labels as they are.
   */
  private Function2<? super Image, ? super T, ? extends Image> decorateImage = (Image image, T element) -> {
    return null;
  };
  
  private Function2<? super String, ? super T, ? extends String> decorateText = (String text, T element) -> {
    return null;
  };
  
  @Override
  public String getText(final Object element) {
    // Because of erasure the cast to T is unchecked, so an element of another type only fails
    // inside the function, where it is used as T.
    return (this.text).apply(((T) element));
  }
  
  @Override
  public Image getImage(final Object element) {
    return (this.image).apply(((T) element));
  }
  
  @Override
  public StyledString getStyledText(final Object element) {
    return (this.styledText).apply(((T) element));
  }
  
  @Override
  public Image decorateImage(final Image image, final Object element) {
    // The viewer's undecorated image goes first and the element second, matching the Function2
    // parameter order set in setDecorateImage.
    return (this.decorateImage).apply(image, ((T) element));
  }
  
  @Override
  public String decorateText(final String text, final Object element) {
    return (this.decorateText).apply(text, ((T) element));
  }
  
  public void setText(final Function1<? super T, ? extends String> text) {
    this.text = text;
  }
  
  public void setStyledText(final Function1<? super T, ? extends StyledString> styledText) {
    this.styledText = styledText;
  }
  
  public void setImage(final Function1<? super T, ? extends Image> image) {
    this.image = image;
  }
  
  public void setDecorateImage(final Function2<? super Image, ? super T, ? extends Image> decorateImage) {
    this.decorateImage = decorateImage;
  }
  
  public void setDecorateText(final Function2<? super String, ? super T, ? extends String> decorateText) {
    this.decorateText = decorateText;
  }
}
