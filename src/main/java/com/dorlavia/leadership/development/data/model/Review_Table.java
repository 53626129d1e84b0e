/*
 * Maps Review objects to the `reviews` table. Its id is an AUTOINCREMENT key, and its other
 * columns are read and favorite flags, a reviewable type string, a reviewable id and the INTEGER
 * columns read_at and favorite_at. Both flags are kept as 1 or 0: i() and j() write them that way,
 * and f() turns them back into booleans. Unlike the other tables, i() binds no id: its six
 * positions line up with the id-less INSERT text from p(), leaving the id to the database. UPDATE,
 * DELETE and existence checks match on id alone.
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

public final class Review_Table extends ModelAdapter {
  /**
   * Primary key
   */
  public static final Property<Long> ID = new Property<Long>(Review.class, "id");

  public static final Property<Boolean> IS_READ = new Property<Boolean>(Review.class, "is_read");

  public static final Property<Boolean> IS_FAVORITE = new Property<Boolean>(Review.class, "is_favorite");

  public static final Property<String> REVIEWABLE_TYPE = new Property<String>(Review.class, "reviewable_type");

  public static final Property<Long> REVIEWABLE_ID = new Property<Long>(Review.class, "reviewable_id");

  public static final Property<Long> READ_AT = new Property<Long>(Review.class, "read_at");

  public static final Property<Long> FAVORITE_AT = new Property<Long>(Review.class, "favorite_at");

  /**
   * Seven properties in the order of the table's columns and of k()'s INSERT list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,IS_READ,IS_FAVORITE,REVIEWABLE_TYPE,REVIEWABLE_ID,READ_AT,FAVORITE_AT};

  public Review_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Review> b() {
    return Review.class;
  }

  @Override
  public final String k() {
    // Seven placeholders including id; i() binds six values, matching p() instead.
    return "INSERT INTO `reviews`(`id`,`is_read`,`is_favorite`,`reviewable_type`,`reviewable_id`,`read_at`,`favorite_at`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String m() {
    return "DELETE FROM `reviews` WHERE `id`=?";
  }

  @Override
  public final String u() {
    // Eight placeholders: seven SET values, then the id for WHERE, filled in that order by j().
    return "UPDATE `reviews` SET `id`=?,`is_read`=?,`is_favorite`=?,`reviewable_type`=?,`reviewable_id`=?,`read_at`=?,`favorite_at`=? WHERE `id`=?";
  }

  @Override
  public final String r() {
    return "`reviews`";
  }

  @Override
  public final String l() {
    // AUTOINCREMENT makes SQLite assign ids that are never reused from deleted rows.
    return "CREATE TABLE IF NOT EXISTS `reviews`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `is_read` INTEGER, `is_favorite` INTEGER, `reviewable_type` TEXT, `reviewable_id` INTEGER, `read_at` INTEGER, `favorite_at` INTEGER)";
  }

  @Override
  public void f(FlowCursor cursor, Object model) {
    Review review = (Review) model;
    review.id = cursor.a("id");
    // A flag is true only when the column holds exactly 1; NULL, a missing column or any other
    // number such as 2 yields false.
    int columnIndex1 = cursor.getColumnIndex("is_read");
    if (columnIndex1 != -1 && !cursor.isNull(columnIndex1)) {
      review.isRead = cursor.l.getInt(columnIndex1) == 1;
    } else {
      review.isRead = false;
    }

    int columnIndex2 = cursor.getColumnIndex("is_favorite");
    if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
      review.isFavorite = cursor.l.getInt(columnIndex2) == 1;
    } else {
      review.isFavorite = false;
    }

    // The remaining four columns are copied by name.
    review.reviewableType = cursor.d("reviewable_type");
    review.reviewableId = cursor.a("reviewable_id");
    review.readAt = cursor.a("read_at");
    review.favoriteAt = cursor.a("favorite_at");
  }

  @Override
  public OperatorGroup c(Object model) {
    Review review = (Review) model;
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(review.id));
    return clause;
  }

  @Override
  public Object g() {
    return new Review();
  }

  @Override
  public void h(BaseDatabaseStatement statement, Object model) {
    statement.a(1, ((Review) model).id);
  }

  @Override
  public void i(BaseDatabaseStatement statement, Object model,
      int start) {
    Review review = (Review) model;
    // Booleans go out as 1L or 0L, the same values f() tests for.
    statement.a(start + 1, review.isRead ? 1L : 0L);
    statement.a(start + 2, review.isFavorite ? 1L : 0L);
    // With start 0 the positions run from 1 for is_read through 6 for favorite_at.
    statement.d(start + 3, review.reviewableType);
    statement.a(start + 4, review.reviewableId);
    statement.a(start + 5, review.readAt);
    statement.a(start + 6, review.favoriteAt);
  }

  @Override
  public void j(BaseDatabaseStatement statement, Object model) {
    Review review = (Review) model;
    statement.a(1, review.id);
    // Same 1L/0L encoding as in i(), but starting at position 2 because id comes first here.
    statement.a(2, review.isRead ? 1L : 0L);
    statement.a(3, review.isFavorite ? 1L : 0L);
    statement.d(4, review.reviewableType);
    statement.a(5, review.reviewableId);
    statement.a(6, review.readAt);
    statement.a(7, review.favoriteAt);
    // Position 8 repeats the id for the WHERE clause.
    statement.a(8, review.id);
  }

  @Override
  public boolean a(Object model, DatabaseWrapper wrapper) {
    Review review = (Review) model;
    // A model whose id is zero or below has no row yet and is reported absent without a query.
    if (review.id <= 0L) {
      return false;
    }
    Select select = SQLite.select();
    From<Review> from = new From<>(select, Review.class);
    OperatorGroup clause = new OperatorGroup();
    clause.t(ID.eq(review.id));
    return new Where<Review>(from, new SQLOperator[]{clause}).e(wrapper);
  }

  @Override
  public void x(Object model,
      Number id) {
    ((Review)model).id = id.longValue();
  }

  /**
   * Leaves id out so the AUTOINCREMENT column picks it; its six placeholders match the six values
   * i() binds.
   */
  @Override
  public final String p() {
    return "INSERT INTO `reviews`(`is_read`,`is_favorite`,`reviewable_type`,`reviewable_id`,`read_at`,`favorite_at`) VALUES (?,?,?,?,?,?)";
  }
}
