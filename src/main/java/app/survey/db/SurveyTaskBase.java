/*
 * Empty base class whose only member is a no-argument constructor.
 */
package app.survey.db;

public class SurveyTaskBase {

    public SurveyTaskBase() {
    }
}
