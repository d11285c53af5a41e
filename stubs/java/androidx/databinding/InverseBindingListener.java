// Stand-in for androidx.databinding.InverseBindingListener (databinding runtime, not served here).
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
