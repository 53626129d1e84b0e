/*
 * Maps Lesson objects to the `lessons` table with columns id, name, category and point. The SQL
 * text comes from the string overrides, and i() and j() bind fields to its placeholders in that
 * column order. f() reads a row back, handling point by hand so that a missing or NULL value
 * becomes 0. Rows are identified by id alone.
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

public final class Lesson_Table extends ModelAdapter {
  /**
   * Primary key
   */
  public static final Property<Long> ID = new Property<Long>(Lesson.class, "id");

  public static final Property<String> NAME = new Property<String>(Lesson.class, "name");

  public static final Property<String> CATEGORY = new Property<String>(Lesson.class, "category");

  public static final Property<Integer> POINT = new Property<Integer>(Lesson.class, "point");

  /**
   * Four properties in table column order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,NAME,CATEGORY,POINT};

  public Lesson_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Lesson> b() {
    return Lesson.class;
  }

  @Override
  public final String k() {
    return "INSERT INTO `lessons`(`id`,`name`,`category`,`point`) VALUES (?,?,?,?)";
  }

  @Override
  public final String m() {
    return "DELETE FROM `lessons` WHERE `id`=?";
  }

  @Override
  public final String u() {
    // Five placeholders: four SET values led by id, then id again for WHERE, so j() binds the id
    // at positions 1 and 5.
    return "UPDATE `lessons` SET `id`=?,`name`=?,`category`=?,`point`=? WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "`lessons`";
  }

  @Override
  public final String l() {
    // category is stored as TEXT, not as an id into another table.
    return "CREATE TABLE IF NOT EXISTS `lessons`(`id` INTEGER, `name` TEXT, `category` TEXT, `point` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public void f(FlowCursor cursor, Object model) {
    Lesson lesson = (Lesson) model;
    lesson.id = cursor.a("id");
    lesson.name = cursor.d("name");
    lesson.category = cursor.d("category");
    // point is read by column index: if the column is absent (index -1) or NULL, point becomes 0,
    // otherwise the stored integer, so a NULL read back cannot be told apart from a stored 0.
    int columnIndex3 = cursor.l.getColumnIndex("point");
    if (columnIndex3 != -1 && !cursor.l.isNull(columnIndex3)) {
      lesson.point = cursor.l.getInt(columnIndex3);
    } else {
      lesson.point = 0;
    }
  }

  @Override
  public OperatorGroup c(Object model) {
    Lesson lesson = (Lesson) model;
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(lesson.id));
    return clause;
  }

  @Override
  public Object g() {
    return new Lesson();
  }

  @Override
  public void h(BaseDatabaseStatement statement, Object model) {
    statement.a(1, ((Lesson) model).id);
  }

  @Override
  public void i(BaseDatabaseStatement statement, Object model,
      int start) {
    Lesson lesson = (Lesson) model;
    // Negative ids take the NULL branch too, not only 0.
    if (lesson.id > 0L) {
      statement.a(start + 1, lesson.id);
    } else {
      // An unsaved model (id 0) binds NULL, so the database assigns the next id.
      statement.bindNull(start + 1);
    }
    statement.d(start + 2, lesson.name);
    statement.d(start + 3, lesson.category);
    // point goes last, at start+4, matching the fourth column of the INSERT text.
    statement.a(start + 4, lesson.point);
  }

  @Override
  public void j(BaseDatabaseStatement statement, Object model) {
    Lesson lesson = (Lesson) model;
    statement.a(1, lesson.id);
    statement.d(2, lesson.name);
    statement.d(3, lesson.category);
    statement.a(4, lesson.point);
    // This repeat of the id feeds the WHERE, so the update targets the row whose id the model
    // holds now.
    statement.a(5, lesson.id);
  }

  @Override
  public boolean a(Object model, DatabaseWrapper wrapper) {
    Lesson lesson = (Lesson) model;
    if (lesson.id <= 0L) {
      return false;
    }
    Select select = SQLite.select();
    From<Lesson> from = new From<>(select, Lesson.class);
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(lesson.id));
    // Runs only for a positive id and reports whether a lessons row with that id exists.
    return new Where<Lesson>(from, new SQLOperator[]{clause}).e(wrapper);
  }

  /**
   * Sets the id from the number's long value, so 3 becomes 3L.
   */
  @Override
  public void x(Object model,
      Number id) {
    ((Lesson)model).id = id.longValue();
  }
}
