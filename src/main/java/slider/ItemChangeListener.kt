package slider

/**
 * The type ImageSlider.setItemChangeListener takes; the slider keeps no such listener and calls none.
 */
interface ItemChangeListener
