package svg

/**
 * The SVG helper that [com.mivivel.altafi.tvonline.utils.glide.GlideUtils] holds; it only declares one, so the class
 * has no members.
 */
class SvgHelper
