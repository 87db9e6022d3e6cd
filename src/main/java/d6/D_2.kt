package d6

import a6.C_2
import a6.L_2
import a6.ModuleDescriptor
import a6.l_2
import y6.c_2

abstract class D_2(module: ModuleDescriptor, fqName: c_2) : p_2(module, b6.g.a, fqName.g(), L_2.h), C_2 {

    val y: c_2 = fqName

    val z = "package $fqName of $module"

    final override fun <R, D> L0(visitor: l_2<R, D>, data: D): R {
        return visitor.I(this, data)
    }

    override fun h(): L_2 {
        return L_2.h
    }

    /**
     * The superclass result is narrowed with a cast, which throws if it is not a ModuleDescriptor.
     */
    final override fun s_3(): ModuleDescriptor {
        return super.s_3() as ModuleDescriptor
    }

    override fun toString(): String {
        return z
    }
}
