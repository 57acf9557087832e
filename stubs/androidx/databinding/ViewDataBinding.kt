// Stand-in for the data-binding runtime's base class, which no registry here serves; the screens
// only name it as a type parameter.
package androidx.databinding

abstract class ViewDataBinding
