/*
 * Abstract base that hands a module and a qualified name, plus two fixed values, to
 * JourneyCheckContinuation. It sends visitors to their t method with itself, and prints a
 * description built once from both inputs.
 */
package app.support

abstract class ModulePackageFragment(
    rawModule: yb.y_2,
    fqName: xc.c_2
) : JourneyCheckContinuation(
    rawModule,
    zb.g.a,
    if (fqName.a.c()) {
        xc.d_2.e
    } else {
        fqName.a.f()
    },
    yb.m0_2.R
), yb.d0 {

    val fqName: xc.c_2 = fqName

    val description: String = "package $fqName of $rawModule"

    final override fun f(): yb.y_2 {
        return super.f() as yb.y_2
    }

    final override fun H(visitor: yb.m_2<Any?>, data: Any?): Any? {
        return visitor.t(this, data)
    }

    override fun getSource(): yb.m0_2 {
        return yb.m0_2.R
    }

    public override fun toString(): String {
        return this.description
    }
}
