/*
 * Maps Article objects to the `articles` table. The string overrides hold the SQL text for
 * creating the table and for inserting, updating and deleting one row. The binding overrides fill
 * that text's placeholders from a model's fields in the column order id, content, lesson_id, and
 * f() does the reverse, copying a cursor row into a model. A row is matched by id alone: in c(),
 * in h(), in the UPDATE's WHERE and in the existence check in a().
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

public final class Article_Table extends ModelAdapter {
  /**
   * Primary key
   */
  public static final Property<Long> ID = new Property<Long>(Article.class, "id");

  public static final Property<String> CONTENT = new Property<String>(Article.class, "content");

  public static final Property<Long> LESSON_ID = new Property<Long>(Article.class, "lesson_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,CONTENT,LESSON_ID};

  public Article_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Article> b() {
    return Article.class;
  }

  @Override
  public final String k() {
    // The three placeholders are filled by i() at positions start+1 to start+3, so with start 0
    // they are 1, 2 and 3.
    return "INSERT INTO `articles`(`id`,`content`,`lesson_id`) VALUES (?,?,?)";
  }

  @Override
  public final String m() {
    return "DELETE FROM `articles` WHERE `id`=?";
  }

  @Override
  public final String u() {
    // Four placeholders: three set every column, id included, and the fourth repeats the id for
    // the WHERE, so j() with id 5 sends 5 at positions 1 and 4.
    return "UPDATE `articles` SET `id`=?,`content`=?,`lesson_id`=? WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "`articles`";
  }

  @Override
  public final String l() {
    // id is declared PRIMARY KEY without AUTOINCREMENT, and IF NOT EXISTS leaves an existing table
    // and its rows as they are.
    return "CREATE TABLE IF NOT EXISTS `articles`(`id` INTEGER, `content` TEXT, `lesson_id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public void f(FlowCursor cursor, Object model) {
    Article article = (Article) model;
    article.id = cursor.a("id");
    article.content = cursor.d("content");
    article.lesson_id = cursor.a("lesson_id");
  }

  @Override
  public OperatorGroup c(Object model) {
    Article article = (Article) model;
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(article.id));
    return clause;
  }

  @Override
  public Object g() {
    return new Article();
  }

  @Override
  public void h(BaseDatabaseStatement statement, Object model) {
    statement.a(1, ((Article) model).id);
  }

  @Override
  public void i(BaseDatabaseStatement statement, Object model,
      int start) {
    Article article = (Article) model;
    // Any id above zero is written as given, so a model that already carries an id keeps it on
    // insert; a negative id takes the NULL branch as well.
    if (article.id > 0L) {
      statement.a(start + 1, article.id);
    } else {
      // An unsaved model (id 0) binds NULL, so the database assigns the next id.
      statement.bindNull(start + 1);
    }
    statement.d(start + 2, article.content);
    statement.a(start + 3, article.lesson_id);
  }

  @Override
  public void j(BaseDatabaseStatement statement, Object model) {
    Article article = (Article) model;
    statement.a(1, article.id);
    statement.d(2, article.content);
    statement.a(3, article.lesson_id);
    // This last position feeds the WHERE, so the row updated is the one with the id the model
    // holds now.
    statement.a(4, article.id);
  }

  @Override
  public boolean a(Object model, DatabaseWrapper wrapper) {
    Article article = (Article) model;
    // Returns false without querying for an id of zero or below.
    if (article.id <= 0L) {
      return false;
    }
    Select select = SQLite.select();
    From<Article> from = new From<>(select, Article.class);
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(article.id));
    // True only if a row with this id is present.
    return new Where<Article>(from, new SQLOperator[]{clause}).e(wrapper);
  }

  /**
   * Takes the number's long value as the id, so an Integer 7 becomes 7L.
   */
  @Override
  public void x(Object model,
      Number id) {
    ((Article)model).id = id.longValue();
  }
}
