/*
 * Describes the database to the framework. The constructor passes a new adapter for each of the
 * four tables (articles, categories, lessons and reviews) to a(...) together with the holder, each
 * adapter built with this definition. The overrides then return the LeadershipDatabase class, the
 * name "LeadershipDatabase", version 1, and false for four boolean settings.
 */
package com.raizlabs.android.dbflow.config;

import com.dorlavia.leadership.development.data.local.LeadershipDatabase;
import com.dorlavia.leadership.development.data.model.Article_Table;
import com.dorlavia.leadership.development.data.model.Category_Table;
import com.dorlavia.leadership.development.data.model.Lesson_Table;
import com.dorlavia.leadership.development.data.model.Review_Table;

public final class LeadershipDatabaseLeadershipDatabase_Database extends DatabaseDefinition {
  public LeadershipDatabaseLeadershipDatabase_Database(DatabaseHolder holder) {
    a(new Article_Table(this), holder);
    a(new Category_Table(this), holder);
    a(new Lesson_Table(this), holder);
    a(new Review_Table(this), holder);
  }

  @Override
  public final Class<?> e() {
    return LeadershipDatabase.class;
  }

  @Override
  public final boolean b() {
    return false;
  }

  @Override
  public final boolean c() {
    return false;
  }

  @Override
  public final String g() {
    return "LeadershipDatabase";
  }

  @Override
  public final int h() {
    return 1;
  }

  @Override
  public final boolean j() {
    return false;
  }

  @Override
  public final boolean k() {
    return false;
  }
}
