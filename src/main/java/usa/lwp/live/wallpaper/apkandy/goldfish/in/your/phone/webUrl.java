/*
 * Empty class with no fields or methods.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

public class webUrl {
}
