package garteto.centeredview

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Places the widget's start and top offsets so that it is centered on the new value.
class CenterOffsetObserver(
  initialValue: Int,
  val view: CenteredView,
  val widget: CenteredView
) : ObservableProperty<Int>(initialValue) {
  public override fun afterChange(
    property: KProperty<*>,
    oldValue: Int,
    newValue: Int
  ) {
    // Does nothing when the value did not change or the view's tree observer is no longer alive.
    if (oldValue != newValue && (view as View).viewTreeObserver.isAlive) {
      // Subtracting half the length centers the widget on newValue. For example, 100 with length
      // 40 gives 80; integer division drops the half for odd lengths.
      widget.startOffset = newValue - CenteredView.length(widget) / 2
      widget.topOffset = newValue - CenteredView.length(widget) / 2
    }
  }
}

// Shifts the center anchor by the new value.
class OffsetChangeObserver(
  initialValue: Int,
  val view: CenteredView,
  val widget: CenteredView
) : ObservableProperty<Int>(initialValue) {
  public override fun afterChange(
    property: KProperty<*>,
    oldValue: Int,
    newValue: Int
  ) {
    if (oldValue != newValue && (view as View).viewTreeObserver.isAlive) {
      // The new anchor is the widget's current start plus newValue.
      CenteredView.anchorCenterView(widget, CenteredView.start(widget) + newValue)
    }
  }
}

// Re-applies the widget's resolved offset whenever the observed value changes.
class ViewRefreshObserver(
  initialValue: Int,
  val view: CenteredView,
  val widget: CenteredView
) : ObservableProperty<Int>(initialValue) {
  public override fun afterChange(
    property: KProperty<*>,
    oldValue: Int,
    newValue: Int
  ) {
    if (oldValue != newValue && (view as View).viewTreeObserver.isAlive) {
      CenteredView.applyOffset(widget, widget.resolveOffset())
    }
  }
}
