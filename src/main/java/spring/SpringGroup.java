package spring;

/**
 * Spring settings for one or more animated values.
 */
public class SpringGroup {
}
