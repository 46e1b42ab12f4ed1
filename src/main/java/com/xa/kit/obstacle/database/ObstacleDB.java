/*
 * Declares the abstract Room database type for obstacle data, extended by its implementation.
 */
package com.xa.kit.obstacle.database;

import androidx.room.RoomDatabase;

public abstract class ObstacleDB extends RoomDatabase {
}
