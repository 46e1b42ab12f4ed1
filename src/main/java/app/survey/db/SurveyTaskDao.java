package app.survey.db;

/**
 * Declares no methods; SurveyTaskDaoImpl holds the prepared statements itself.
 */
public interface SurveyTaskDao {
}
