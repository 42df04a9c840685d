// Library code that R8 merged into ListChangeObserver: kotlin-reflect's read-only guard for its
// descriptor renderer options (type 5; types 0-4 are the program's). Kept here as it stood; left out
// of the build. Type 5 only guards writes.
package ch.mnc.zvv.oneapp.business.cico

    constructor(initialValue: T, options: yc.j_2) : this(5, options, initialValue)

        // Type 5 throws IllegalStateException when the check on the options holds; otherwise the
        // write goes through. The other types defer to the default, which accepts every change.
        if (type == 5) run {
            if ((this.property as yc.j_2).a) {
                throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
            }
        } else {
            return super.beforeChange(property, oldValue, newValue)
        }
        return true
