/*
 * Maps Category objects to the `categories` table, which has just an id and a name. The SQL text
 * overrides and the binding overrides agree on the column order id, name, and f() copies those two
 * columns from a cursor row back into a model by name. The id is the only key used to find a row
 * for deletion, update or the existence check.
 */
package com.dorlavia.leadership.development.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Category_Table extends ModelAdapter {
  /**
   * Primary key
   */
  public static final Property<Long> ID = new Property<Long>(Category.class, "id");

  public static final Property<String> NAME = new Property<String>(Category.class, "name");

  /**
   * Holds the two column properties in the order the SQL text lists their columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,NAME};

  public Category_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Category> b() {
    return Category.class;
  }

  @Override
  public final String k() {
    return "INSERT INTO `categories`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String m() {
    return "DELETE FROM `categories` WHERE `id`=?";
  }

  @Override
  public final String u() {
    // Three placeholders: id and name for SET, then id again for WHERE; j() fills them 1, 2, 3 in
    // that order.
    return "UPDATE `categories` SET `id`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "`categories`";
  }

  @Override
  public final String l() {
    return "CREATE TABLE IF NOT EXISTS `categories`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public void f(FlowCursor cursor, Object model) {
    Category category = (Category) model;
    category.id = cursor.a("id");
    category.name = cursor.d("name");
  }

  @Override
  public OperatorGroup c(Object model) {
    Category category = (Category) model;
    OperatorGroup clause = new OperatorGroup();
    // Only the id goes into the condition, so two models with the same id and different names
    // select the same row.
    clause.t(ID.eq(category.id));
    return clause;
  }

  @Override
  public Object g() {
    return new Category();
  }

  @Override
  public void h(BaseDatabaseStatement statement, Object model) {
    // Position 1 is the lone placeholder of the DELETE text from m().
    statement.a(1, ((Category) model).id);
  }

  @Override
  public void i(BaseDatabaseStatement statement, Object model,
      int start) {
    Category category = (Category) model;
    if (category.id > 0L) {
      statement.a(start + 1, category.id);
    } else {
      // An unsaved model (id 0) binds NULL, so the database assigns the next id.
      statement.bindNull(start + 1);
    }
    // With start 0 the name goes to position 2, after the id or NULL at position 1, matching the
    // INSERT column list.
    statement.d(start + 2, category.name);
  }

  @Override
  public void j(BaseDatabaseStatement statement, Object model) {
    Category category = (Category) model;
    statement.a(1, category.id);
    statement.d(2, category.name);
    statement.a(3, category.id);
  }

  @Override
  public boolean a(Object model, DatabaseWrapper wrapper) {
    Category category = (Category) model;
    // An id of zero or below counts as not stored, and no query runs.
    if (category.id <= 0L) {
      return false;
    }
    Select select = SQLite.select();
    From<Category> from = new From<>(select, Category.class);
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(category.id));
    // Otherwise checks existence by primary key alone.
    return new Where<Category>(from, new SQLOperator[]{clause}).e(wrapper);
  }

  /**
   * Takes the number's long value as the new id, so an Integer 12 becomes 12L.
   */
  @Override
  public void x(Object model,
      Number id) {
    ((Category)model).id = id.longValue();
  }
}
