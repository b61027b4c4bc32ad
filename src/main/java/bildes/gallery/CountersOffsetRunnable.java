/*
 * Pushes the counters view down by its own height. ProfileHeaderViewHolder posts it, so it runs
 * after the view has been given a height.
 */
package bildes.gallery;

class CountersOffsetRunnable implements Runnable {
    final ProfileHeaderViewHolder holder;
    CountersOffsetRunnable(ProfileHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.userCounters.setTranslationY(holder.userCounters.getHeight());
    }
}
