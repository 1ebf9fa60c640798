/*
 * Shows a scrolling list of hospital departments, each a name paired with an image URL, plus a
 * pulsing button that opens BookAppointmentActivity. onCreateView inflates the layout, starts the
 * pulse animation and sets up a vertical RecyclerView. It then fills the list through prepareData
 * and DepartmentAdapter only when NetworkConnection reports a connection; otherwise it shows a
 * toast and leaves the list empty. The two parallel arrays feed prepareData by shared index, and
 * the button is handled by the fragment itself as its click listener.
 */
package com.syrenor.bsr.apollobsrhospital.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.DepartmentAdapter;
import com.syrenor.bsr.apollobsrhospital.extra.DepartmentContents;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;
import com.syrenor.bsr.apollobsrhospital.source.BookAppointmentActivity;

import java.util.ArrayList;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class TwoFragment extends Fragment implements View.OnClickListener {
    Context context;
    boolean isInternetConnected ;
    NetworkConnection network;
    RecyclerView MyRecyclerView;
    ArrayList<DepartmentContents> listitems =  new ArrayList<>();
    private int previous_position = 0;
    /**
     * Start and end alpha are both 0.5, so the clicked view is drawn at half opacity while the
     * animation runs rather than fading between two levels.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);
    ImageView book_appointment_img_two;
    PulsatorLayout pulsator;
    /**
     * Names pair with department_image_urls by position: entry i here goes with entry i there, so
     * both arrays must keep the same order and length, currently 23 each.
     */
    String departments_name[] = {"Dermatology and Venrology","Dental Department","Digital Cardiac Cath Lab",
            "Endocrinology and Diabetology","ENT Department","Gastroenterology","Infertility Clinic",
            "Internal and Respiratory Medicine","Interventional Cardiology and Cardio Thoracic Vascular Surgery",
            "Laparoscopic Surgery","Nephrology and Dialysis Unit","Neurology and Neuro Surgery","Obstetrics and Gyanae",
            "Oncology (Onco Surgery, Medical Oncology, Radiation Oncology and Nuclear Medicine)","Ophthalmology",
            "Orthopaedics","Pathology","Pediatrics and Neonatology","Physiotherapy","Plastic and Cosmetic Surgery",
            "Psychiatry Department","Radiology","Urology"};

    /**
     * Image address for each department, in the same order as departments_name; index 0 is the
     * dermatology image.
     */
    private final String[] department_image_urls = {

            "http://hospital.example/backend/deptimg/dermatology_dept.png" ,
            "http://hospital.example/backend/deptimg/dental_dept.png" ,
            "http://hospital.example/backend/deptimg/cath_lab_dept.png" ,
            "http://hospital.example/backend/deptimg/diabetology_dept.png" ,
            "http://hospital.example/backend/deptimg/ent_dept.png" ,
            "http://hospital.example/backend/deptimg/gastrology_dept.png" ,
            "http://hospital.example/backend/deptimg/infertility_dept.png" ,
            "http://hospital.example/backend/deptimg/medicine_dept.png" ,
            "http://hospital.example/backend/deptimg/cardiology_dept.png" ,
            "http://hospital.example/backend/deptimg/laproscopy_dept.png" ,
            "http://hospital.example/backend/deptimg/nephrology_dept.png" ,
            "http://hospital.example/backend/deptimg/neurology_brain_dept.png" ,
            "http://hospital.example/backend/deptimg/gyanae_dept.png" ,
            "http://hospital.example/backend/deptimg/oncology_cobalt_dept.png" ,
            "http://hospital.example/backend/deptimg/ophthalmology_dept.png" ,
            "http://hospital.example/backend/deptimg/orthopaedics_dept.png" ,
            "http://hospital.example/backend/deptimg/pathology_dept.png" ,
            "http://hospital.example/backend/deptimg/pediatrics_dept.png" ,
            "http://hospital.example/backend/deptimg/physiotherapy_dept.png",
            "http://hospital.example/backend/deptimg/plastic_surgery_dept.png" ,
            "http://hospital.example/backend/deptimg/psychiatry_dept.png" ,
            "http://hospital.example/backend/deptimg/radiology_dept.png" ,
            "http://hospital.example/backend/deptimg/urology_dept.png"

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View myFragment = inflater.inflate(R.layout.fragment_two, container, false);
        // The application context, not the activity, backs NetworkConnection, the layout manager,
        // the adapter, the toast and the booking Intent.
        context = getActivity().getApplication();
        network = new NetworkConnection(context);

        book_appointment_img_two = (ImageView) myFragment.findViewById(R.id.book_appointment_img_two);
        book_appointment_img_two.setOnClickListener(this);

        pulsator =(PulsatorLayout) myFragment.findViewById(R.id.pulsator);
        pulsator.start();

        MyRecyclerView = (RecyclerView) myFragment.findViewById(R.id.cardView);
        // Declares that adapter changes never alter the RecyclerView's own size, so it can skip a
        // full relayout on updates.
        MyRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        MyRecyclerView.setLayoutManager(layoutManager);

        // An exception from the connectivity check or from building the list is printed and
        // swallowed, so the view is still returned with an empty list. The check runs once per
        // view creation, so coming online later does not fill the list.
        try {
            isInternetConnected = network.checkInternetConnection() ;
            if (isInternetConnected) {
                ArrayList departmentContents = prepareData();
                DepartmentAdapter adapter = new DepartmentAdapter(context, departmentContents);
                MyRecyclerView.setAdapter(adapter);

            } else {
                Toast.makeText(context, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return myFragment;
    }
    /**
     * Builds one DepartmentContents per name, taking the URL at the same index. If
     * department_image_urls were shorter, the loop would throw ArrayIndexOutOfBoundsException,
     * which onCreateView catches, and the list would stay empty.
     */
    private ArrayList prepareData(){

        ArrayList department_list = new ArrayList();
        for(int i = 0; i< departments_name.length; i++){
            DepartmentContents department_contents = new DepartmentContents();
            department_contents.setDepartment_Name(departments_name[i]);
            department_contents.setDepartment_Image_Url(department_image_urls[i]);
            department_list.add(department_contents);
        }
        return department_list;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.book_appointment_img_two:
                v.startAnimation(click_animation);
                // Started through the fragment's own startActivity, so the application context
                // used to build the Intent needs no new-task flag.
                Intent intent = new Intent(context, BookAppointmentActivity.class);
                startActivity(intent);
                break;
        }

    }


}
