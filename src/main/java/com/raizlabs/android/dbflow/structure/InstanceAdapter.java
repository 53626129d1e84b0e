package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.ModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Description: Loads data from the database into model instances.
 */
@SuppressWarnings("unchecked")
public abstract class InstanceAdapter<TModel> {

    public SingleModelLoader<TModel> a;

    public ListModelLoader<TModel> b;

    @SuppressWarnings("unchecked")
    public InstanceAdapter(DatabaseDefinition databaseDefinition) {
        // Looks up per-database configuration keyed by the database class returned from e().
        DatabaseConfig config = (DatabaseConfig) FlowManager.a().b.get(databaseDefinition.e());
        if (config != null) {
            // When a configuration exists the constructor never returns normally, so subclasses
            // can only be built for unconfigured databases.
            b();
            // A configured database aborts construction with a NullPointerException.
            throw null;
        }
    }

    /**
     * @return A new, empty instance of the model.
     */
    abstract public TModel g();

    /**
     * @return The model class that this adapter is bound to.
     */
    public abstract Class<TModel> b();

    /**
     * Creates the single-model loader lazily on first use and reuses it afterwards.
     */
    public SingleModelLoader d() {
        if (a == null) {
            a = new SingleModelLoader<>(b());
        }
        return a;
    }

    /**
     * Loads data from the database into the given model.
     */
    public void e(Object model, DatabaseWrapper databaseWrapper) {
        // Reloads the model by selecting all columns where the primary-key clause from c()
        // matches, writing results into the same instance.
        ModelLoader loader = d();
        Select select = new Select(new IProperty[0]);
        From<TModel> from = new From<>(select, b());
        SQLOperator[] operators = {c((TModel) model)};
        loader.d(databaseWrapper, new Where<>(from, operators).d(), model);
    }

    public abstract OperatorGroup c(TModel model);

    /**
     * @param cursor The cursor to load data from.
     * @param model  The destination model to put the data in.
     */
    public abstract void f(FlowCursor cursor, TModel model);

    /**
     * @return True if the model exists in the table.
     */
    public abstract boolean a(TModel model, DatabaseWrapper databaseWrapper);

}
