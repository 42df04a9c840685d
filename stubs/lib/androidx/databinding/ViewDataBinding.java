// Stand-in for databinding-runtime's ViewDataBinding (the runtime AAR is not served here). The app's bindings
// override and call it both under the runtime's names and under short names (c = executeBindings,
// i = hasPendingBindings, k = invalidateAll, n = onFieldChange, w = setVariable, p = requestRebind, e = executePendingBindings,
// u = setLifecycleOwner, v = setRootTag, d = executeBindingsInternal, x/y/z = the registrations of observed fields); each runtime name
// hands on to its short name, so a binding may override either.
package androidx.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class ViewDataBinding extends BaseObservable {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Creates the listener that watches an {@link Observable} field. */
    public static final CreateWeakListener CREATE_PROPERTY_LISTENER = (binding, localFieldId) -> new PropertyListener(binding, localFieldId);

    /** Creates the listener that watches a {@link LiveData} field. */
    public static final CreateWeakListener CREATE_LIVE_DATA_LISTENER = (binding, localFieldId) -> new LiveDataListener(binding, localFieldId);

    /** Creates the listener that watches a {@link kotlinx.coroutines.flow.StateFlow} field. */
    public static final CreateWeakListener CREATE_STATE_FLOW_LISTENER = (binding, localFieldId) -> new StateFlowListener(binding, localFieldId);

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (!getRoot().isAttachedToWindow()) {
            // A root that no window shows yet binds when it is first attached.
            getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    executePendingBindings();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindHalted;
    /** Set by a binding while it registers a StateFlow field. */
    protected boolean mInStateFlowRegisterObserver;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;
    private ViewDataBinding mContainingBinding;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mLocalFieldObservers = new FieldListener[localFieldCount];
        mRoot = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    protected ViewDataBinding(int localFieldCount, View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    // ---- what each binding implements, under either name ----

    protected void executeBindings() {
        c();
    }

    protected void c() {
    }

    public boolean hasPendingBindings() {
        return i();
    }

    public boolean i() {
        return false;
    }

    public void invalidateAll() {
        k();
    }

    public void k() {
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return n(localFieldId, fieldId, object);
    }

    protected boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /** True while setVariable and w, two names of one method, hand a call to each other. */
    private boolean settingVariable;

    public boolean setVariable(int variableId, Object value) {
        return variable(variableId, value, true);
    }

    public boolean w(int variableId, Object value) {
        return variable(variableId, value, false);
    }

    /** Reaches whichever of the two names a binding overrides; false when it overrides neither. */
    private boolean variable(int variableId, Object value, boolean viaSetVariable) {
        if (settingVariable) {
            return false;
        }
        settingVariable = true;
        try {
            return viaSetVariable ? w(variableId, value) : setVariable(variableId, value);
        } finally {
            settingVariable = false;
        }
    }

    // ---- the runtime ----

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
            return;
        }
        d();
    }

    /** The runtime's executeBindingsInternal: a containing binding runs an included one's own bindings with it (executeBindingsOn). */
    public void d() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        final LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the OnStartListener rebinds once the owner starts
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_HANDLER.post(mRebindRunnable);
    }

    protected void p() {
        requestRebind();
    }

    public void e() {
        executePendingBindings();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        u(lifecycleOwner);
    }

    public void u(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public void setRootTag(View view) {
        view.setTag(this);
    }

    public void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(this);
        }
    }

    protected void v(View view) {
        setRootTag(view);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    public void unbind() {
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    // ---- observed fields ----

    protected boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable, listenerCreator);
            return true;
        }
        if (listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable, listenerCreator);
        return true;
    }

    protected boolean z(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        return updateRegistration(localFieldId, observable, listenerCreator);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    protected boolean y(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, CREATE_LIVE_DATA_LISTENER);
    }

    protected boolean x(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, CREATE_LIVE_DATA_LISTENER);
    }

    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            mLocalFieldObservers[localFieldId] = null;
            listener.unregister();
            return true;
        }
        return false;
    }

    private void registerTo(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        FieldListener listener = listenerCreator.create(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        if (mLifecycleOwner != null) {
            listener.setLifecycleOwner(mLifecycleOwner);
        }
        listener.register(observable);
    }

    void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
        if (mRebindHalted) {
            return;
        }
        if (onFieldChange(mLocalFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    // ---- statics the generated code calls ----

    protected static int getBuildSdkInt() {
        return SDK_INT;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    /** The colour of a resource, read with the theme of the view's context. */
    public static int f(int resourceId, View view) {
        return view.getContext().getColor(resourceId);
    }

    public static int getColorFromResource(View view, int resourceId) {
        return f(resourceId, view);
    }

    public static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    /** The element at index of list, or null when list is null or index is out of its range. */
    public static <T> T g(int index, List<T> list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Inflates layoutId and builds its binding through the app's mapper. */
    public static <T extends ViewDataBinding> T j(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
                                                  Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the views of a bound layout: the root tagged "layout/name_N" and views tagged "binding_N" go to
     * index N, views whose id viewsWithIds holds go to its value.
     */
    public static Object[] m(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        l(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** Collects the views below view into bindings, as {@link #m} does for one root. */
    public static void l(View view, Object[] bindings, Object includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag() instanceof ViewDataBinding) {
            return; // already bound: an included binding keeps its own views
        }
        final Object objTag = view.getTag();
        final String tag = objTag instanceof String ? (String) objTag : null;
        int boundIndex = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                boundIndex = parseTagInt(tag, underscoreIndex + 1);
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            boundIndex = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (boundIndex < 0) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                boundIndex = viewsWithIds.get(id, -1);
            }
        }
        if (boundIndex >= 0) {
            put(bindings, boundIndex, view);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final IncludedLayouts included = includes instanceof IncludedLayouts && boundIndex >= 0
                    && boundIndex < ((IncludedLayouts) includes).layouts.length ? (IncludedLayouts) includes : null;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                if (included == null || !bindInclude(child, bindings, included, boundIndex)) {
                    l(child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    /** Binds child when its tag names one of the layouts included at parentIndex; false when it names none. */
    private static boolean bindInclude(View child, Object[] bindings, IncludedLayouts included, int parentIndex) {
        final String[] layouts = included.layouts[parentIndex];
        final Object childTag = child.getTag();
        if (layouts == null || !(childTag instanceof String) || !((String) childTag).startsWith("layout/")) {
            return false;
        }
        final String childLayout = (String) childTag;
        final int underscoreIndex = childLayout.lastIndexOf('_');
        final String name = underscoreIndex > 7 ? childLayout.substring(7, underscoreIndex) : childLayout.substring(7);
        for (int j = 0; j < layouts.length; j++) {
            if (layouts[j].equals(name)) {
                final int index = included.indexes[parentIndex][j];
                if (index < bindings.length && bindings[index] == null) {
                    bindings[index] = DataBindingUtil.a.b(included.layoutIds[parentIndex][j], child);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The layouts that a bound layout includes: for the view at binding index i, the names of the layouts it
     * includes, the binding indexes that their bindings take and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, int[] includeIndexes, int[] includeLayoutIds, String[] includeLayouts) {
            layouts[index] = includeLayouts;
            indexes[index] = includeIndexes;
            layoutIds[index] = includeLayoutIds;
        }
    }

    private static boolean put(Object[] bindings, int index, View view) {
        if (index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        return true;
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        int val = 0;
        for (int i = startIndex; i < str.length(); i++) {
            val = val * 10 + (str.charAt(i) - '0');
        }
        return val;
    }

    // ---- listeners ----

    /** Makes the listener for one observed field of a binding. */
    public interface CreateWeakListener {
        FieldListener create(ViewDataBinding viewDataBinding, int localFieldId);
    }

    /** Watches one observed field for its binding. */
    public abstract static class FieldListener {
        final ViewDataBinding binding;
        final int localFieldId;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        void register(Object observable) {
            target = observable;
            addListener(observable);
        }

        void unregister() {
            if (target != null) {
                removeListener(target);
            }
            target = null;
        }

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        abstract void addListener(Object target);

        abstract void removeListener(Object target);
    }

    private static final class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (target == sender) {
                    binding.handleFieldChange(localFieldId, sender, propertyId);
                }
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class LiveDataListener extends FieldListener implements androidx.lifecycle.Observer<Object> {
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (owner == lifecycleOwner) {
                return;
            }
            Object liveData = target;
            if (liveData != null && owner != null) {
                ((LiveData<?>) liveData).removeObserver(this);
            }
            owner = lifecycleOwner;
            if (liveData != null && lifecycleOwner != null) {
                ((LiveData<?>) liveData).observe(lifecycleOwner, this);
            }
        }

        @Override
        void addListener(Object target) {
            if (owner != null) {
                ((LiveData<?>) target).observe(owner, this);
            }
        }

        @Override
        void removeListener(Object target) {
            ((LiveData<?>) target).removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            if (target != null) {
                binding.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    /** Watches a StateFlow through the LiveData that it is seen as while the lifecycle owner is started. */
    private static final class StateFlowListener extends FieldListener implements androidx.lifecycle.Observer<Object> {
        private LifecycleOwner owner;
        private LiveData<Object> liveData;

        StateFlowListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (owner == lifecycleOwner) {
                return;
            }
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            owner = lifecycleOwner;
            if (target != null && lifecycleOwner != null) {
                addListener(target);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        void addListener(Object target) {
            if (owner != null) {
                liveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.Flow<Object>) target);
                liveData.observe(owner, this);
            }
        }

        @Override
        void removeListener(Object target) {
            if (liveData != null) {
                liveData.removeObserver(this);
                liveData = null;
            }
        }

        @Override
        public void onChanged(Object value) {
            if (target != null) {
                binding.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    static final class OnStartListener implements DefaultLifecycleObserver {
        private final ViewDataBinding binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            binding.executePendingBindings();
        }
    }
}
