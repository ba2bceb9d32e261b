// Stand-in for the editor host: marks the object that names a model's events.
package ly.img.android.pesdk.annotations

annotation class ImglyEvents
